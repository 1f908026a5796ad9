package Dp4;

/**
 * Monitor procedure: traces each call of a nonterminal, then calls its procedure.
 */
public class NTprocMonT extends NTprocedure {

    /** Returns the monitor procedure for all nonterminals of a translator. */

    public static NTprocedure getMonAllProc(Translator translator) {
        return new NTprocMonT();
    }

    public trgts parse(NonTermT t, Prs p) {
        NonTerm nt = (NonTerm) t;
        OP.WrStr("> " + nt.name + " at " + p.I.getPositionString() + "\n");
        // Calls the procedure saved in monP; calling nt.P here would call this monitor again.
        trgts result = nt.monP.parse(nt, p);
        OP.WrStr("< " + nt.name + (p.A ? " accepted" : " rejected") + "\n");
        return result;
    }
}
