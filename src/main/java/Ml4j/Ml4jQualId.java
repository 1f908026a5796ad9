/*
 * Parses a qualified name, a module identifier, a dot and an identifier, and accepts it only when
 * the module was listed in the IMPORTS clause that Ml4jT collected into the shared "impL" list.
 * Both parts are read by the "id" nonterminal registered in init. The result carries the joined
 * text and each part separately. The translator's current nonterminal is switched to this one for
 * the parse and restored afterwards.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Glob;
import Dp4.List;
import Dp4.List_List;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

// A name qualified by a module listed under IMPORTS: module "." id.
public final class Ml4jQualId extends NTprocedure {

    /**
     * Marked with the same name and type string as in Ml4jT, so Glob.Old returns the list that
     * Ml4jT's parse allocated with Glob.New.
     */
    private Glob impLGlob;
    private Translator translatorRef;
    private NonTerm ntId;
    private final int index;

    protected Ml4jQualId(int i) {
        index = i;
    }

    private trgts parseQualId(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        trgts module = null;
        trgts id = null;
        List_List[] impL = (List_List[]) Glob.Old(impLGlob);
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        module = ntId.P.parse(ntId, prs);
        if (prs.A) {
            // List.Idx gives 0 for a name that is not in the list, so an identifier that was not
            // imported rejects the whole qualified name.
            prs.A = List.Idx(impL[0], module.trg0) != 0;
            if (prs.A) {
                // no blanks around the dot
                prs.NoSkip();
                prs.CS(".");
                if (prs.A) {
                    id = ntId.P.parse(ntId, prs);
                }
                // Reached whether or not the dot and the second id matched, so every NoSkip is
                // undone before returning.
                prs.ReSkip();
            }
        }
        if (prs.A) {
            result.trg1 = null;
            // Example: for Mod.x with Mod imported, trg1 becomes Mod.x, trg2 Mod and trg3 x, all
            // built from the trg1 text of the two ids.
            result.trg1 = Chars.appChn(result.trg1, module.trg1);
            result.trg1 = Chars.appStr(result.trg1, ".");
            result.trg1 = Chars.appChn(result.trg1, id.trg1);
            result.trg2 = null;
            result.trg2 = Chars.appChn(result.trg2, module.trg1);
            result.trg3 = null;
            result.trg3 = Chars.appChn(result.trg3, id.trg1);
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    public void init(Translator translator) {
        Ml4jQualId[] ntps = new Ml4jQualId[1];
        for (int i = 0; i < ntps.length; i++) {
            ntps[i] = new Ml4jQualId(i);
        }
        translator.installNT("Ml4jQualId", ntps[0]);
        for (int i = 0; i < ntps.length; i++) {
            ntps[i].translatorRef = translator;
            ntps[i].initGlobals(translator);
            ntps[i].ntId = translator.registNT("id");
        }
    }

    private void initGlobals(Translator translator) {
        impLGlob = Glob.Mark("impL", "U");
    }

    public trgts parse(NonTermT nt, Prs prs) {
        return parseQualId(nt, prs);
    }

    public Ml4jQualId() {
        index = -1;
    }
}
