package Dp4;

/**
 * Makes sources from input streams.
 */
public class StrmToken {

    /** Returns a source holding the text of the stream. */

    public static Source StrmSrc(InStream s) {
        // Starts with a capacity of at least 16, even when the length is 0 or smaller.
        StringBuffer text = new StringBuffer(Math.max(s.Len(), 16));
        // Reading stops at the first '\0', so the text never contains one.
        for (char c = s.Read(); c != '\0'; c = s.Read())
            text.append(c);
        s.Close();
        return new Source(text.toString());
    }
}
