package Dp4;

import java.util.HashSet;

/**
 * A table of words, e.g. the lexems that are no identifiers.
 */
public class AccTab extends HashSet {

    public static AccTab Init() {
        return new AccTab();
    }

    public void addString(String s) {
        add(s);
    }

    /** Tells whether the word is in the table. */

    public boolean Check(String s) {
        return contains(s);
    }

    /** Adds the words of a file, separated by blanks, commas or semicolons. */

    public void addFromFile(String name) {
        // Runs of blanks, commas and semicolons count as one separator. A leading separator yields
        // an empty first word, which is skipped below.
        String[] words = Files.IFile(name).text.split("[\\s,;]+");
        for (int i = 0; i < words.length; i++)
            if (words[i].length() > 0) add(words[i]);
    }
}
