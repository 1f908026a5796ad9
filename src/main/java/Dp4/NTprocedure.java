package Dp4;

/**
 * The procedure of a nonterminal: parses its syntax and yields its targets.
 */
public abstract class NTprocedure {

    /** Parses the nonterminal NT with the parser P. */

    public abstract trgts parse(NonTermT NT, Prs P);

    /** Installs the nonterminals of this module in the translator. */

    public void init(Translator translator) {
    }
}
