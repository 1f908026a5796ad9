package Dp4;

/*
 * Placeholder procedure of a nonterminal not yet loaded: loads the nonterminal's
 * home module and hands over to the procedure that module installed.
*/
class initNT extends NTprocedure	{

	public trgts parse(NonTermT t, Prs p) {
		NonTerm nt = (NonTerm) t;
		int LdErr = p.getTranslator().loadModule(nt.impname);
		// If this placeholder is still installed after loading, the module did not replace it.
		// Error 13 is reported only when the load itself succeeded. Callers get null with A false.
		if (nt.mon && nt.monP == this || !nt.mon && nt.P == this) {
			if (LdErr == 0) {
				OP.WrStr(nt.impname + "." + nt.name + "  ");
				OP.ERROR(13);
			}
			p.A = false;
			return null;
		}
		else {
			if (nt.mon) return nt.monP.parse(nt, p);
			else	    return nt.P.parse(nt, p);
		}
	}
}
