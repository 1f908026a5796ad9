package Dp4;

/**
 * Maps a nonterminal to the module it is loaded from (MAP of Depot4.cfg).
 */
public class Mapper {

    /** Nonterminal nt is loaded from module, also when it was installed before. */

    public static void setMap(String nt, String module) {
        Translator t = Translator.getCurrentTranslator();
        t.modNT(nt, module);
        // Resetting to the placeholder makes the next parse load the nonterminal from the new
        // module.
        t.installNT(nt, Translator.placeholder);
    }
}
