/*
 * Switches a non-terminal to the monitoring procedure; only the first switch saves its own
 * procedure in monP.
 */
package Dp4;

class setMon extends enumProcT {
	public void process(Translator translator,NonTermT nt) {
		NonTerm nonT = (NonTerm)nt;
		if (nonT.mon) {
			nonT.P = NTprocMonT.getMonAllProc(translator);
		}
		else {
			nonT.mon = true;
			nonT.monP = nonT.P;
			nonT.P =  NTprocMonT.getMonAllProc(translator);
		}
	}
}
