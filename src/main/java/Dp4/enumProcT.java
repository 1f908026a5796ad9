package Dp4;

/**
 * A procedure applied to each nonterminal of a translator (Translator.enumerateNT).
 */
public abstract class enumProcT {

    /**
     * Called with the translator that owns nt.
     */
    public abstract void process(Translator translator, NonTermT nt);
}
