/*
 * Tests the text chains of Chars: building them from strings, integers, other chains and source
 * stretches; measuring and flattening them; and printing them with indentation.
 */
package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class CharsTest {

    /**
     * Writing through a FileTrg, unlike MkSym, applies the indentation elements, which the layout
     * test compares.
     */
    private static String written(tNode t) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Chars.WriteTxt(new FileTrg("test", b), t);
        return b.toString();
    }

    @Test
    void stringsAndIntegersMakeTheText() {
        tNode t = Chars.appStr(null, "x=");
        t = Chars.appInt(t, -12);
        assertEquals("x=-12", Chars.MkSym(t));
        assertEquals(5, Chars.NoOfChrs(t));
        assertEquals(-12, Chars.Txt2Int(Chars.appInt(null, -12)));
        assertEquals(0, Chars.Str2Int("1x"));
        assertEquals("", Chars.MkSym(null));
    }

    @Test
    void aChainAppendedElsewhereIsSharedNotCopied() {
        tNode inner = Chars.appStr(null, "b");
        tNode one = Chars.appChn(Chars.appStr(null, "a"), inner);
        tNode two = Chars.appChn(null, inner);
        Chars.appStr(inner, "c");
        assertEquals("abc", Chars.MkSym(one));
        assertEquals("bc", Chars.MkSym(two));
        assertEquals(3, Chars.NoOfChrs(one));
    }

    @Test
    void aSourceStretchIsItsText() {
        Prs p = new Prs(new Translator(), new Source("one two"));
        p.CS("one");
        SourcePos beg = p.I.GetPos();
        p.CS("two");
        // The stretch starts where the first CS stopped, right after "one" at column 4, so it
        // holds " two" with its blank; with the "<" that makes 5 characters.
        tNode t = Chars.appSrc(Chars.appStr(null, "<"), beg, p.I.GetPos());
        assertEquals("< two", Chars.MkSym(t));
        assertEquals(5, Chars.NoOfChrs(t));
        assertEquals("line 1, column 4:", beg.toString());
    }

    @Test
    void genericElementsAreNotPrintedButSetTheIndentation() {
        tNode t = Chars.appStr(null, "a {\n");
        t = Chars.appXBeg(t);
        t = Chars.appStr(t, "I ");
        t = Chars.appStr(t, "+");
        t = Chars.appXEnd(t);
        t = Chars.appStr(t, "b\nc\n");
        t = Chars.appXBeg(t);
        t = Chars.appStr(t, "I 3");
        t = Chars.appXEnd(t);
        t = Chars.appStr(t, "d\n");
        t = Chars.appXBeg(t);
        t = Chars.appStr(t, "I -");
        t = Chars.appXEnd(t);
        t = Chars.appStr(t, "e\n\n");
        t = Chars.appXBeg(t);
        t = Chars.appStr(t, "I 0");
        t = Chars.appXEnd(t);
        t = Chars.appStr(t, "}");
        // Trace: "I +" raises the level to 1, two blanks, for b and c; "I 3" gives six blanks for
        // d; "I -" drops to level 2, four blanks, for e, and the empty line gets none; "I 0" puts
        // } at the margin.
        assertEquals("a {\n  b\n  c\n      d\n    e\n\n}", written(t));
        assertEquals("a {\nb\nc\nd\ne\n\n}", Chars.MkSym(t));
        // The 14 characters are exactly those MkSym shows, so the marker text is not counted.
        assertEquals(14, Chars.NoOfChrs(t));
    }

    @Test
    void anUndefinedTargetShowsItsMarkerAndReportsError17() {
        Translator t = new Translator();
        new Prs(t, new Source(""));
        t.curNT = t.registNT("Rule");
        String out = Runs.console(() ->
            assertEquals("x<***UNDEFINED TARGET***>", Chars.MkSym(Chars.appChn(Chars.appStr(null, "x"), new trgts().trg1))));
        assertTrue(out.contains("Rule: ") && out.contains("error 17"), out);
    }
}
