/*
 * Pairs a source with an offset and renders it as a one-based line and column for message
 * prefixes.
 */
package Dp4;

/**
 * A position in a source.
 */
public class SourcePos {

    final Source src;

    final int pos;

    SourcePos(Source src, int pos) {
        this.src = src;
        this.pos = pos;
    }

    public String toString() {
        int line = 1, col = 1;
        for (int i = 0; i < pos && i < src.text.length(); i++) {
            if (src.text.charAt(i) == '\n') {
                line++;
                col = 1;
            }
            else col++;
        }
        return "line " + line + ", column " + col + ":";
    }
}
