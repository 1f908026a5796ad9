package Dp4;

/**
 * A nonterminal of a translator with its procedure.
 */
public class NonTerm extends NonTermT {

    /** The procedure called to parse the nonterminal. */

    public NTprocedure P;

    /** True when P is a monitor procedure. */

    public boolean mon = false;

    /** The procedure that the monitor procedure calls. */

    public NTprocedure monP;

    public NonTerm(String name) {
        this.name = name;
        // A new nonterminal is parsed by itself and loaded from the module of its own name.
        eqname = name;
        impname = name;
    }

    public String getCurrentName() {
        // Names the procedure behind the monitor when one is set.
        return (mon ? monP : P).getClass().getName();
    }
}
