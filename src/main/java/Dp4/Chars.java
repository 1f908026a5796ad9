package Dp4;

/**
 * Builds target chains and turns them into text.
 */
public class Chars {

    /** Appends a string to chain l. */

    public static tNode appStr(tNode l, String s) {
        return tNode.apptN(l, new strtNode(s));
    }

    /** Appends chain n to chain l. */

    public static tNode appChn(tNode l, tNode n) {
        return tNodeP.appChn(l, n);
    }

    public static tNode appInt(tNode l, int i) {
        return appStr(l, Integer.toString(i));
    }

    /** Begins a generic element: what is appended until appXEnd is never printed. */

    public static tNode appXBeg(tNode l) {
        // An empty generic element; appXEnd collects the text appended after it into this element.
        strtNode x = new strtNode("");
        x.generic = true;
        x.open = true;
        return tNode.apptN(l, x);
    }

    /** Ends the generic element begun last: its text becomes the element. */

    public static tNode appXEnd(tNode l) {
        strtNode x = null;
        // The last open element in the chain is taken, so nested generic elements close innermost
        // first.
        for (tNode h = l; h != null; h = h.nxt)
            if (h instanceof strtNode && ((strtNode) h).open) x = (strtNode) h;
        // Without an open element the chain is returned unchanged.
        if (x != null) {
            // The tail after x becomes its text and is cut from the chain. x stays generic, so it
            // never prints, but WriteTxt can read the text as a command.
            x.str = MkSym(x.nxt);
            x.nxt = null;
            x.open = false;
        }
        return l;
    }

    /** Appends the source text from beg to end. */

    public static tNode appSrc(tNode l, SourcePos beg, SourcePos end) {
        return tNode.apptN(l, new srctNode(beg, end));
    }

    /** Returns the text of a chain. */

    public static String MkSym(tNode t) {
        final StringBuffer b = new StringBuffer();
        tNodeP.alltNodes(t, new Target() {
            public void Handler(tNode tnd) {
                // Generic strtNodes yield an empty string here.
                if (tnd instanceof CharacterTarget) b.append(((CharacterTarget) tnd).getString());
            }
        });
        return b.toString();
    }

    /** Returns the number of characters of a chain. */

    public static int NoOfChrs(tNode t) {
        scParam p = new scParam();
        tNodeP.alltNodes(t, p);
        // The long count is narrowed to int.
        return (int) p.length();
    }

    public static int Str2Int(String s) {
        try {
            // Blanks around the number are ignored. Text that is no decimal int, including an
            // out-of-range one, gives 0.
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static String Int2Str(int i) {
        return Integer.toString(i);
    }

    public static int Txt2Int(tNode t) {
        return Str2Int(MkSym(t));
    }

    public static int Len(String s) {
        return s.length();
    }

    /**
     * Writes a chain to a stream. Generic elements are not printed; "I +", "I -"
     * and "I n" set the indentation (two blanks a level) of the lines that follow.
     */

    public static void WriteTxt(Stream out, tNode t) {
        final StringBuffer b = new StringBuffer();
        // indent[1] is 1 while at the start of a line; arrays let the anonymous handler change
        // both values.
        final int[] indent = {0, 1};  // level, at line start
        tNodeP.alltNodes(t, new Target() {
            public void Handler(tNode tnd) {
                if (tnd instanceof strtNode && ((strtNode) tnd).generic) {
                    String g = ((strtNode) tnd).str.trim();
                    if (g.equals("I +")) indent[0]++;
                    else if (g.equals("I -")) indent[0] = Math.max(0, indent[0] - 1);
                    else if (g.startsWith("I ")) indent[0] = Str2Int(g.substring(2));
                }
                else if (tnd instanceof CharacterTarget) {
                    String s = ((CharacterTarget) tnd).getString();
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // Blanks go before the first character of a line, never on empty lines;
                        // level 2 gives four blanks.
                        if (indent[1] == 1 && c != '\n')
                            for (int k = 0; k < 2 * indent[0]; k++) b.append(' ');
                        indent[1] = c == '\n' ? 1 : 0;
                        b.append(c);
                    }
                }
            }
        });
        // The whole text is built first, then written in one call.
        out.WriteStr(b.toString());
    }
}
