/*
 * Parses a run of global variable declarations, each preceded by the keyword USE or DCL, and
 * merges their output fragments. Before each Ml4jVarDecl is parsed, the keyword is stored in the
 * shared globd cell as 1 for USE or 2 for DCL. The loop ends at the first repetition that fails,
 * and that repetition is backtracked.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.Glob;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

// Parses a sequence of global variable declarations, each introduced by USE or DCL.
public final class Ml4jGlobVars extends NTprocedure {

    private Glob globdGlob;
    private Ml4jGlobVars ntpGlobVars;
    private Translator translatorRef;
    private Glob globRef;
    private NonTerm ntGlobVars;
    private NonTerm ntVarDecl;
    private final int index;

    protected Ml4jGlobVars(int i) {
        index = i;
    }

    private trgts parseGlobVars(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        int _c = 0;
        Flex xVarDecl = new Flex();
        int i = 0, N = 0;
        int[] globd = Glob.getOldi(globdGlob);
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        for (i = 1; true; i++) {
            // The outer mark spans the keyword and the declaration, so a failed repetition is
            // undone after the loop; the inner mark covers only the keyword alternatives.
            prs.SetB();
                prs.SetB();
                // Alternatives fall through after backtracking
                switch (1) {
                // switch (1) always enters case 1. A failed USE backtracks and falls into DCL, and
                // a failed DCL falls into default, which forces failure with _c set to 0.
                case 1: prs.CS("$3USE"); _c = 1; if (prs.A) break; prs.BckTr();
                case 2: prs.CS("$3DCL"); _c = 2; if (prs.A) break; prs.BckTr();
                default: prs.A = false; _c = 0;
                }
                if (prs.A) {
                    // The cell is not reset afterwards, so it keeps the keyword of the most recent
                    // declaration.
                    globd[0] = _c;
                } else {
                    // prs.A is set false after BckTr so this repetition still counts as failed and
                    // the loop ends.
                    prs.BckTr();
                    prs.A = false;
                }
                prs.DelB();
                if (prs.A) {
                    xVarDecl.at(i).val = ntVarDecl.P.parse(ntVarDecl, prs);
                }
            if (! prs.A) break;
            prs.DelB();
        }
        prs.BckTr();
        prs.DelB();
        // N counts the complete declarations and may be 0, in which case no loop below runs and
        // every fragment stays null.
        N = i - 1;
        if (prs.A) {
            result.trg1 = null;
            for (i = 1; i <= N; i++) {
                result.trg1 = Chars.appChn(result.trg1, ((trgts) xVarDecl.at(i).val).trg1);
            }
            result.trg2 = null;
            for (i = 1; i <= N; i++) {
                result.trg2 = Chars.appChn(result.trg2, ((trgts) xVarDecl.at(i).val).trg2);
            }
            result.trg3 = null;
            for (i = 1; i <= N; i++) {
                result.trg3 = Chars.appChn(result.trg3, ((trgts) xVarDecl.at(i).val).trg3);
            }
            result.trg4 = null;
            // trg4 and trg5 are taken from the declarations' trg5 and trg6; the declarations' trg4
            // is not collected.
            for (i = 1; i <= N; i++) {
                result.trg4 = Chars.appChn(result.trg4, ((trgts) xVarDecl.at(i).val).trg5);
            }
            result.trg5 = null;
            for (i = 1; i <= N; i++) {
                result.trg5 = Chars.appChn(result.trg5, ((trgts) xVarDecl.at(i).val).trg6);
            }
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    public void init(Translator translator) {
        Ml4jGlobVars[] ntps = new Ml4jGlobVars[1];
        for (int i = 0; i < ntps.length; i++) {
            ntps[i] = new Ml4jGlobVars(i);
        }
        translator.installNT("Ml4jGlobVars", ntps[0]);
        for (int i = 0; i < ntps.length; i++) {
            ntps[i].translatorRef = translator;
            ntps[i].initGlobals(translator);
            ntps[i].ntGlobVars = translator.registNT("Ml4jGlobVars");
            ntps[i].ntVarDecl = translator.registNT("Ml4jVarDecl");
            ntps[i].ntpGlobVars = ntps[0];
        }
    }

    private void initGlobals(Translator translator) {
        this.globRef = translator.getGlob();
        globdGlob = Glob.Mark("globd", "I");
    }

    public trgts parse(NonTermT nt, Prs prs) {
        return parseGlobVars(nt, prs);
    }

    public Ml4jGlobVars() {
        index = -1;
    }
}
