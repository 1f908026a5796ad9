package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PrsTest {

    private static Prs prs(String text) {
        return new Prs(new Translator(), new Source(text));
    }

    @Test
    void backtrackingReturnsToTheNewestPointAndOptionsAndAlternativesGoOn() {
        Prs p = prs("ab cd");
        // option ['x']: fails, back to the point, the parse goes on
        p.SetB();
        p.CS("x");
        assertFalse(p.A);
        // BckTr restores both the input position and A = true, so an option that fails does not
        // fail the parse.
        p.BckTr();
        assertTrue(p.A);
        p.DelB();
        // alternatives ('a' 'x' | 'a' 'b'): the first fails after consuming 'a'
        p.SetB();
        p.CS("a");
        p.CS("x");
        assertFalse(p.A);
        p.BckTr();
        assertEquals('a', p.AC());
        p.CS("a");
        p.CS("b");
        assertTrue(p.A);
        p.DelB();
        // nested points: BckTr goes to the newest, after DelB to the older one
        p.SetB();
        p.CS("cd");
        p.SetB();
        p.BckTr();
        // AC gives '\0' at the end of the input.
        assertEquals('\0', p.AC());
        p.DelB();
        p.BckTr();
        p.CS("cd");
        assertTrue(p.A);
        p.DelB();
    }

    @Test
    void literalsCompareAfterSkippingAndLeaveTheInputOnFailure() {
        Prs p = prs("  := x");
        // CS skips blanks before comparing. A failed literal consumes nothing but the skipped
        // blanks.
        p.CS(":=");
        assertTrue(p.A);
        p.CS(":");
        assertFalse(p.A);
        assertEquals('x', p.AC());
        p.CS("$");
        assertFalse(p.A);
        // A "$" not followed by a digit is an ordinary literal.
        p = prs("$x");
        p.CS("$");
        assertTrue(p.A);
        assertEquals('x', p.AC());
    }

    @Test
    void keywordsMayBeAbbreviatedToTheirLeastLength() {
        String[][] cases = {
            {"INTEGER", "true"}, {"INT x", "true"}, {"INTEG;", "true"},
            {"IN", "false"}, {"INTEGERS", "false"}, {"INTX", "false"}, {"integer", "false"}};
        for (String[] c : cases) {
            Prs p = prs(c[0]);
            // "$n" accepts any upper-case prefix of at least n letters that is not followed by
            // another letter. "INTX" fails, "INTEG;" matches.
            p.CS("$3INTEGER");
            assertEquals(Boolean.parseBoolean(c[1]), p.A, c[0]);
            if (!p.A) assertEquals(c[0].charAt(0), p.AC(), "input left as it was: " + c[0]);
        }
        Prs p = prs("SOURCETEX+");
        p.CS("$9SOURCETEXT");
        assertTrue(p.A);
        assertEquals('+', p.AC());
    }

    @Test
    void skippingPassesBlanksAndNestedCommentsUnlessOff() {
        Prs p = prs(" (* a (* b *) c *)\n x");
        p.DefCo("(*", "*)");
        p.Skip();
        assertEquals('x', p.AC());

        p = prs(" (* a *) x");
        p.Skip();
        assertEquals('(', p.AC(), "no comments before DefCo");

        p = prs("  x");
        // Every NoSkip needs its own ReSkip before skipping resumes.
        p.NoSkip();
        p.NoSkip();
        p.ReSkip();
        p.CS("x");
        assertFalse(p.A, "NoSkip nests");
        p.ReSkip();
        p.CS("x");
        assertTrue(p.A);
    }

    @Test
    void fromReadsATextFirstAndCutStepsBack() {
        Prs p = prs("cd");
        p.SetB();
        // From makes "ab" be read before the remaining input. After BckTr to a point set before
        // From, the input reads "cd" again.
        p.From("ab");
        p.CS("abc");
        assertTrue(p.A);
        assertEquals('d', p.AC());
        p.BckTr();
        p.CS("cd");
        assertTrue(p.A, "backtracking leaves the inserted text");
        p.DelB();

        p = prs("abcd");
        p.CS("abc");
        // Cut(2) steps back two characters: after "abc" the current character is 'b'.
        p.Cut(2);
        assertEquals('b', p.AC());
        assertEquals('c', p.NC());
    }

    @Test
    void theFurthestCommittedPointIsKept() {
        Prs p = prs("abcd");
        p.CS("abc");
        // nd keeps the furthest committed point: stepping back and calling ND again leaves it at
        // 3.
        p.ND();
        p.Cut(3);
        p.ND();
        assertEquals(3, p.nd);
    }
}
