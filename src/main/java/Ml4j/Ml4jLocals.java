/*
 * Parses a list of local nonterminal pairs and emits Java text: trg1 holds one Dp4.Tools.PushNT
 * call per pair, and trg2 holds the matching PopNT calls in reverse order. One class serves two
 * nonterminals. init makes two instances, where index 0 parses the list and index 1 parses each
 * StrVar, and gives both the same translator and nonterminal references. parse dispatches on
 * index.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

// Local nonterminals: StrVar "<-" StrVar {"," StrVar "<-" StrVar} ";" with StrVar = Ml4jVarUse | str.
// While the rule runs, the first nonterminal of each pair is parsed by the second.
public final class Ml4jLocals extends NTprocedure {

    private Translator translatorRef;
    private NonTerm ntStrVar;
    private NonTerm ntVarUse;
    private NonTerm ntStr;
    /**
     * 0 selects parseLocals and 1 selects parseStrVar. The no-argument constructor sets -1, and
     * that instance, the one loadModule creates, only runs init; its parse yields empty targets.
     */
    private final int index;

    protected Ml4jLocals(int i) {
        index = i;
    }

    private trgts parseLocals(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        Flex xFrom = new Flex();
        Flex xTo = new Flex();
        int i = 0, N = 0;
        // curNT is saved and put back at the end on success and on failure alike, so the caller
        // sees its own nonterminal again.
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        // Each pass sets a backtracking point, and the failing pass is undone by BckTr after the
        // loop, so N counts complete pairs only. For example, two pairs followed by ";" break at i
        // = 3, giving N = 2.
        for (i = 1; true; i++) {
            prs.SetB();
            if (i > 1) prs.CS(",");
            if (prs.A) {
                xFrom.at(i).val = ntStrVar.P.parse(ntStrVar, prs);
                if (prs.A) {
                    prs.CS("<-");
                    if (prs.A) {
                        // Once "<-" is read, ND records the furthest committed position, which the
                        // caller uses to place a syntax error.
                        prs.ND();
                        xTo.at(i).val = ntStrVar.P.parse(ntStrVar, prs);
                    }
                }
            }
            if (! prs.A) break;
            prs.DelB();
        }
        prs.BckTr();
        prs.DelB();
        N = i - 1;
        // An empty list is rejected.
        prs.A = N > 0;
        if (prs.A) {
            prs.CS(";");
        }
        if (prs.A) {
            result.trg1 = null;
            for (i = 1; i <= N; i++) {
                result.trg1 = Chars.appStr(result.trg1, "Dp4.Tools.PushNT(");
                result.trg1 = Chars.appChn(result.trg1, ((trgts) xFrom.at(i).val).trg1);
                result.trg1 = Chars.appStr(result.trg1, ", ");
                result.trg1 = Chars.appChn(result.trg1, ((trgts) xTo.at(i).val).trg1);
                result.trg1 = Chars.appStr(result.trg1, ");\n");
            }
            result.trg2 = null;
            // Pops run from last to first, so each PopNT undoes the latest PushNT of its
            // nonterminal.
            for (i = N; i >= 1; i--) {
                result.trg2 = Chars.appStr(result.trg2, "Dp4.Tools.PopNT(");
                result.trg2 = Chars.appChn(result.trg2, ((trgts) xFrom.at(i).val).trg1);
                result.trg2 = Chars.appStr(result.trg2, ");\n");
            }
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    private trgts parseStrVar(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        trgts varUse = null;
        trgts str = null;
        int c = 0;
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        prs.SetB();
        // The switch falls through to try the alternatives in order, and c records which one
        // matched. If both fail, c = 0 and A is false.
        switch (1) {
        case 1: varUse = ntVarUse.P.parse(ntVarUse, prs); c = 1; if (prs.A) break; prs.BckTr();
        case 2: str = ntStr.P.parse(ntStr, prs); c = 2; if (prs.A) break; prs.BckTr();
        default: prs.A = false; c = 0;
        }
        if (! prs.A) {
            prs.BckTr();
            prs.A = false;
        }
        prs.DelB();
        if (prs.A) {
            result.trg1 = null;
            switch (c) {
            case 1:
                result.trg1 = Chars.appChn(result.trg1, varUse.trg1);
                break;
            case 2:
                // A str alternative is wrapped in quotes so the emitted call gets a Java string
                // literal, while a variable use is copied unchanged.
                result.trg1 = Chars.appStr(result.trg1, "\"");
                result.trg1 = Chars.appChn(result.trg1, str.trg1);
                result.trg1 = Chars.appStr(result.trg1, "\"");
                break;
            }
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    public void init(Translator translator) {
        // The module of Ml4jStrVar is set before installing, so it is known as this module's
        // nonterminal.
        translator.modNT("Ml4jStrVar", "Ml4jLocals");
        Ml4jLocals[] ntps = new Ml4jLocals[2];
        for (int i = 0; i < ntps.length; i++) {
            ntps[i] = new Ml4jLocals(i);
        }
        translator.installNT("Ml4jLocals", ntps[0]);
        translator.installNT("Ml4jStrVar", ntps[1]);
        for (int i = 0; i < ntps.length; i++) {
            ntps[i].translatorRef = translator;
            ntps[i].ntStrVar = translator.registNT("Ml4jStrVar");
            ntps[i].ntVarUse = translator.registNT("Ml4jVarUse");
            ntps[i].ntStr = translator.registNT("str");
        }
    }

    public trgts parse(NonTermT nt, Prs prs) {
        switch (index) {
            case  0: return parseLocals  (nt, prs);
            case  1: return parseStrVar  (nt, prs);
            default: return new trgts();
        }
    }

    public Ml4jLocals() {
        index = -1;
    }
}
