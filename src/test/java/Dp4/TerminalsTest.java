/*
 * Tests the terminal nonterminals of Dp4 (identifiers, numbers, strings, letters and lines) by
 * parsing short texts through a translator that holds only the terminals under test. The cap
 * setting and the lexem exclusion lists are checked as well.
 */
package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerminalsTest {

    private static Translator with(NTprocedure... terminals) {
        Translator t = new Translator();
        for (NTprocedure p : terminals) p.init(t);
        new Prs(t, new Source(""));
        return t;
    }

    /**
     * Gives trg0, a bar and the text of trg1, or null when the text is rejected.
     */
    private static String sym(Translator t, String nt, String text) {
        trgts r = Runs.parse(t, nt, text);
        return r == null ? null : r.trg0 + "|" + Chars.MkSym(r.trg1);
    }

    @Test
    void identifiersOfEachKind() {
        Translator t = with(new idForApplet());
        assertEquals("ab1|ab1", sym(t, "id", " ab1_c"));
        assertEquals("x|x", sym(t, "ident", "x"));
        assertEquals("Q|Q", sym(t, "idForApplet", "Q"));
        assertNull(sym(t, "id", "1a"));
        assertEquals("a_1|a_1", sym(with(new identX()), "identX", "a_1"));
        assertEquals("a$b|a$b", sym(with(new identJava()), "identJava", "a$b"));
        // identPascal keeps eight characters in trg0 but the whole identifier in trg1; the
        // trailing underscore is not part of it.
        assertEquals("abcdefgh|abcdefghij", sym(with(new identPascal()), "identPascal", "abcdefghij_"));
        Translator m = with(new identToMl4());
        assertEquals("abCd|abCd", sym(m, "identToMl4", "ab_cd"));
        // trg2 keeps the source spelling that trg0 and trg1 turn into camel case.
        assertEquals("ab_cd", Chars.MkSym(Runs.parse(m, "id", "ab_cd").trg2));
        assertEquals("Xx|Xx", sym(m, "ident", "_x_"), "a leading underscore becomes X, a last one is dropped");
        assertEquals(256, Runs.parse(m, "id", "a".repeat(300)).trg0.length(), "256 characters are significant");
        // setCap is a static switch, so it is restored in finally for the tests that follow; while
        // it is off, trg0 is upper-cased and trg1 keeps the source spelling.
        Tools.setCap(false);
        try {
            assertEquals("AB|ab", sym(with(new idForApplet()), "id", "ab"));
            assertEquals("ABCDEFGH|abcdefghij", sym(with(new identPascal()), "id", "abcdefghij"));
            assertEquals("A$B|a$B", sym(with(new identJava()), "id", "a$B"));
            assertEquals("X|x", sym(with(new letter()), "letter", "x"));
        } finally {
            Tools.setCap(true);
        }
    }

    @Test
    void numbersWithFractionAndExponent() {
        Translator t = with(new num(), new intn(), new number());
        assertEquals("12|12", sym(t, "num", " 12a"));
        assertEquals("7|7", sym(t, "intn", "7"));
        assertEquals("8|8", sym(t, "integer", "8"));
        assertNull(sym(t, "num", "-1"));
        assertEquals("12.5E-3|12.5E-3", sym(t, "number", "12.5E-3"));
        // The exponent letter is upper-cased and a plus sign after it dropped; a dot or exponent
        // that does not follow at once, as in 2.x and 2.5 e1, ends the number before it.
        assertEquals("1.5D2|1.5D2", sym(t, "number", "1.5d2"));
        assertEquals("3E4|3E4", sym(t, "number", "3e+4"));
        assertEquals("2|2", sym(t, "number", "2.x"));
        assertEquals("2.5|2.5", sym(t, "number", "2.5 e1"));
    }

    @Test
    void stringsWithDoubledQuotes() {
        Translator t = with(new str());
        // A doubled quote inside stands for one quote, and both quote kinds delimit; the empty
        // string is accepted, and one left open is rejected.
        assertEquals("a\"b|a\"b", sym(t, "str", "\"a\"\"b\""));
        assertEquals("it's|it's", sym(t, "string", "'it''s'"));
        assertEquals("|", sym(t, "str", "''"));
        assertNull(sym(t, "str", "x"));
        assertNull(sym(t, "str", "'abc"), "a string that is not closed");
    }

    @Test
    void lettersAndLines() {
        Translator t = with(new letter(), new line());
        assertEquals("x|x", sym(t, "letter", "x1"));
        assertNull(sym(t, "letter", "1"));
        Prs p = new Prs(t, new Source("first line\nsecond"));
        NonTerm line = t.registNT("line");
        trgts r = line.P.parse(line, p);
        assertEquals("first line", r.trg0);
        // trg0 holds the line without its end and trg1 with it; each call continues from where the
        // last one stopped.
        assertEquals("first line\n", Chars.MkSym(r.trg1));
        assertEquals("second", line.P.parse(line, p).trg0);
        line.P.parse(line, p);
        assertFalse(p.A, "no line at the end");
    }

    @Test
    void ident4rootParsesTheRuleItNames() {
        Translator t = with(new ident4root(), new num());
        // ident4root reads a name and then parses the rule so named; an unknown name gives error
        // 12.
        assertEquals("42|42", sym(t, "ident4root", "num 42"));
        String out = Runs.console(() -> assertNull(sym(t, "ident4root", "NoRule 42")));
        assertTrue(out.contains("error 12"), out);
    }

    @Test
    void lexemExclusionLists(@TempDir Path dir) throws Exception {
        // The words are separated by a comma and blank and by newlines, and all three are excluded
        // below.
        Runs.write(dir, "words.txt", "BEGIN, END\nIF\n");
        String file = dir.resolve("words.txt").toString();
        Translator t = with(new identX());
        identX.addToLexemExclusionList("LOOP");
        assertNull(sym(t, "id", "LOOP"));
        assertEquals("BEGIN|BEGIN", sym(t, "id", "BEGIN"));
        // A pushed file replaces the current list rather than adding to it, so LOOP is accepted
        // again until the pop restores the earlier list.
        identX.pushLexemExclusionListFile(file);
        assertNull(sym(t, "id", "BEGIN"));
        assertNull(sym(t, "id", "IF"));
        assertEquals("LOOP|LOOP", sym(t, "id", "LOOP"));
        identX.popLexemExclusionList();
        assertNull(sym(t, "id", "LOOP"));
        assertEquals("IF|IF", sym(t, "id", "IF"));
        identX.setLexemExclusionListFile(file);
        assertNull(sym(t, "id", "END"));
        assertTrue(identX.getLexemExclusionList().contains("END"));
        assertEquals("LOOP|LOOP", sym(with(new identX()), "id", "LOOP"), "each translator has its own list");

        Translator m = with(new identToMl4());
        identToMl4.addToLexemExclusionList("my_name");
        // Excluded names are compared as written in the source, so my_name is rejected while
        // myName passes.
        assertNull(sym(m, "id", "my_name"));
        assertEquals("myName|myName", sym(m, "id", "myName"));
        identToMl4.pushLexemExclusionListFile(file);
        assertNull(sym(m, "id", "END"));
        identToMl4.popLexemExclusionList();
        assertNull(sym(m, "id", "my_name"));
    }
}
