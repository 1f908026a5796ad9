package Dp4;

import java.util.Stack;

/**
 * Settings and helpers of the translators.
 */
public class Tools {

    /** Case of identifiers kept. */

    private static boolean cap = true;

    /** Procedures replaced by PushNT: {nonterminal, procedure, eqname}. */

    private static final Stack pushed = new Stack();

    public static boolean isCap() {
        return cap;
    }

    public static void setCap(boolean c) {
        cap = c;
    }

    public static String c2s(char c) {
        return String.valueOf(c);
    }

    /** Nonterminal a is parsed by nonterminal b until PopNT(a). */

    public static void PushNT(String a, String b) {
        Translator t = Translator.getCurrentTranslator();
        NonTerm na = t.registNT(a);
        final NonTerm nb = t.registNT(b);
        // Saves the procedure that actually parses. Under a monitor that is monP, so the monitor
        // stays in place.
        pushed.push(new Object[] {na, na.mon ? na.monP : na.P, na.eqname});
        na.eqname = b;
        // Each parse of a goes to b's procedure at the time of the call, with b as the
        // nonterminal.
        t.installNT(a, new NTprocedure() {
            public trgts parse(NonTermT NT, Prs P) {
                return nb.P.parse(nb, P);
            }
        });
    }

    /** Undoes the last PushNT of nonterminal a. */

    public static void PopNT(String a) {
        NonTerm na = Translator.getCurrentTranslator().registNT(a);
        // Searches from the top, so nested pushes of one nonterminal are undone newest first. A
        // PopNT without a push does nothing.
        for (int i = pushed.size() - 1; i >= 0; i--) {
            Object[] e = (Object[]) pushed.elementAt(i);
            if (e[0] == na) {
                pushed.removeElementAt(i);
                // Restores into the slot that installNT would set, by the mon flag at the time of
                // the pop.
                if (na.mon) na.monP = (NTprocedure) e[1];
                else na.P = (NTprocedure) e[1];
                na.eqname = (String) e[2];
                return;
            }
        }
    }
}
