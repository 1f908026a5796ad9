package Dp4;

/**
 * A nonterminal as the procedures see it.
 */
public abstract class NonTermT {

    /** Name of the nonterminal. */

    public String name;

    /** Name of the nonterminal that parses it (see Tools.PushNT). */

    public String eqname;

    /** Name of the module it is loaded from. */

    public String impname;

    /** Returns the name of the procedure that parses it now. */

    public abstract String getCurrentName();
}
