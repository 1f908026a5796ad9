/*
 * Holds the texts that OP prints after a message number. text(n) looks the number up in a flat
 * table of number–text pairs. An unknown number gives an empty text, so such a message shows only
 * its number.
 */
package Dp4;

/**
 * Texts of the messages.
 */
public class Messages {

    /** System texts; [7] and [8] begin log lines. */

    public static String[] systemMessages = {
        "", "", "", "", "", "", "", "Depot4", " log: "
    };

    /**
     * Entries alternate: an even index holds the number as a decimal string and the next index
     * holds its text, e.g. index 4 is "10" and index 5 is "syntax error".
     */
    private static final String[] texts = {
        "3", "types do not match",
        "4", "wrong parameter for a standard function of kind",
        "10", "syntax error",
        "12", "module not found",
        "13", "module does not install the nonterminal",
        "14", "no alternative selected",
        "15", "global variable declared with another type:",
        "17", "undefined target",
        "18", "unknown type or module not imported",
        "19", "name declared twice",
        "21", "';' expected",
        "22", "counter of a repetition used twice",
        "23", "O of an option used twice",
        "24", "c of alternatives used twice",
        "25", "nonterminal name used as a value",
        "33", "not implemented:",
        "34", "file not found",
        "801", "cannot read the file position",
        "802", "cannot set the file position",
        "803", "cannot reopen the file",
        "1012", "global variable not allocated",
    };

    /** Returns the text of message n. */

    static String text(int n) {
        // Steps by two over the numbers only and compares n as a decimal string, so n = 10 matches
        // index 4 and returns index 5.
        for (int i = 0; i < texts.length; i += 2)
            if (texts[i].equals(Integer.toString(n))) return texts[i + 1];
        return "";
    }
}
