/*
 * Nine Ml4 rule sources are written into one shared temporary directory, and a single depot4
 * "translate" run turns them into Java. Each test then feeds input text to a root rule through
 * depot4 "use" and compares the printed output with an exact expected string. The @BeforeAll step
 * has to finish first, because every test reads the rules it translated. The error test works in a
 * separate temporary directory, so its faulty rules never join the shared set.
 */
package Ml4j;

import static org.junit.jupiter.api.Assertions.*;

import Dp4.Runs;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Ml4 rules translated to Java, compiled and used through the start. */
class Ml4jTest {

    @TempDir
    static Path dir;

    /**
     * Holds the text printed by the one translate run; only the first test checks it, by requiring
     * that it has no "error".
     */
    static String translated;

    @BeforeAll
    static void translate() throws Exception {
        // Vars uses local item lists, a Math import, INC, the standard functions and every
        // variable kind, so that a single output line covers them all.
        Runs.write(dir, "Vars.ml4", "(* variables, expressions, standard functions *)\n"
            + "IMPORTS Math;\n"
            + "Vars =\n"
            + "VAR k, n: INTEGER; r: REAL; s: SYM; t: TXT; b: BOOLEAN;\n"
            + "    p: RECORD x: INTEGER; y: SYM END;\n"
            + "    f: FLEX OF INTEGER;\n"
            + "    a: ARRAY 3 OF INTEGER;\n"
            + "LOCAL 'item' <- 'num';\n"
            + "  k := 0;\n"
            + "  { item[i] INC(k) }\n"
            + "  n := Math.max(k, 2);\n"
            + "  s := 'x' + 'y';\n"
            + "  b := (k > 1) & NOT (k = 5) OR FALSE;\n"
            + "  p.x := k DIV 2; p.y := s;\n"
            + "  f[1] := k MOD 3;\n"
            + "  a[2] := Len(s);\n"
            + "  r := 2.5;\n"
            + "  t := 'T' + s;\n"
            + "-> { item_[i] ', ' } k ' ' n ' ' s ' ' (! b; 'yes' | 'no') ' ' p.x ' ' p.y ' ' f[1] ' ' a[2]\n"
            + "   ' ' Str2Int('12') ' ' Int2Str(k) (! r > 2.4; ' real') ' ' t.\n");
        // Alt checks the choice by value, a choice by a variable, a bounded repetition over m and
        // an option that sets k when it is taken.
        Runs.write(dir, "Alt.ml4", "Alt = VAR k, m, w: INTEGER;\n"
            + "  ( num | id | str ) [ ';' ] { '+' num } (/c+0/ 'a' | 'b' | 'c') (/w/ 'p' | 'q')\n"
            + "  {/ m = 1 .. 3 / 'x' 'y'} [/ k / '!']\n"
            + "  -> (/c/ 'number' | 'name' | 'string') ' O=' O ' N=' N ' w=' w ' k=' k.\n");
        // Kw checks a keyword accepted from its first three letters, a label, a lexeme with no
        // blanks, an end-of-word check, a guard on k and SOURCETEXT.
        Runs.write(dir, "Kw.ml4", "Kw = VAR k: INTEGER;\n"
            + "  '$3BEGIN' !! first: num < letter letter > $ k := Str2Int(first_0); ! k > 2 '$3END' any\n"
            + "  -> first_ '|' letter_ '|' SOURCETEXT.\n");
        Runs.write(dir, "Swap.ml4", "Swap = num ',' id => id_0 -> id_ -> num_.\n");
        // UseSwap reads the several targets of Swap by index and checks indentation control in the
        // output.
        Runs.write(dir, "UseSwap.ml4", "UseSwap = Swap -> Swap_0 ' ' Swap_2 ' ' Swap__ ' ' Swap_1 <'I +'> '\\n' 'x' <'I 0'> '\\n' 'y'.\n");
        // GD declares the globals and calls GI repeatedly; GI uses the same globals, so the
        // results show that both rules share one set of globals.
        Runs.write(dir, "GD.ml4", "GD = GLOBVAR DCL cnt: INTEGER; DCL last: SYM; DCL fl: FLEX OF SYM;\n"
            + "  DCL rec: RECORD a: INTEGER; b: SYM END; DCL arr: ARRAY 3 OF INTEGER;\n"
            + "  VAR j: INTEGER;\n"
            + "  cnt := 0; rec.a := 0; '<' last '>' { GI }\n"
            + "  -> cnt ': ' {/ j = 1 .. cnt / fl[j] (! j < cnt; ',') } ' last=' last ' b=' rec.b ' sum=' rec.a\n"
            + "     ' arr=' arr[0] arr[1] arr[2].\n");
        Runs.write(dir, "GI.ml4", "GI = GLOBVAR USE cnt: INTEGER; USE last: SYM; USE fl: FLEX OF SYM;\n"
            + "  USE rec: RECORD a: INTEGER; b: SYM END; USE arr: ARRAY 3 OF INTEGER;\n"
            + "  id INC(cnt); fl[cnt] := id_0; rec.b := id_0; rec.a := rec.a + cnt; last := id_0; arr[cnt MOD 3] := cnt\n"
            + "  -> id_.\n");
        Runs.write(dir, "Ex.ml4", "IMPORTS identX;\n"
            + "Ex = identX.addToLexemExclusionList('BEGIN'); { identX[i] } -> { identX_0[i] ' ' }.\n");
        Runs.write(dir, "Fields.ml4", "Fields = VAR p: RECORD ok: BOOLEAN; t: TARGET END; t: TARGET;\n"
            + "  num p.ok := num_0 # '1'; p.ok := NOT p.ok; p.t := t -> (! p.ok; 'one' | 'other') ' ' '" + "x".repeat(300) + "' '\"\"\"'.\n");
        // Every rule is translated in a single call, so the imports and the GD/GI link are
        // resolved together.
        translated = Runs.depot4(dir, "translate", "Vars.ml4", "Alt.ml4", "Kw.ml4", "Swap.ml4", "UseSwap.ml4",
                                 "GD.ml4", "GI.ml4", "Ex.ml4", "Fields.ml4");
    }

    /**
     * Each call overwrites in.txt, so the input of the previous call is gone.
     */
    private static String use(String root, String text) throws Exception {
        Runs.write(dir, "in.txt", text);
        return Runs.depot4(dir, "use", root, "in.txt");
    }

    private static boolean rejected(String root, String text) throws Exception {
        // Only syntax error 10 counts as a rejection; any other error text returns false.
        return use(root, text).contains("error 10: syntax error");
    }

    @Test
    void variablesExpressionsAndStandardFunctions() throws Exception {
        assertFalse(translated.contains("error"), translated);
        // For input "4 5 6", k becomes 3 and n = max(3,2) = 3. b is true, so "yes" is printed, p.x
        // = 3 DIV 2 = 1, f[1] = 3 MOD 3 = 0 and a[2] = Len("xy") = 2. For empty input, k = 0, n =
        // 2, and "no" is printed.
        assertEquals("4, 5, 6, 3 3 xy yes 1 xy 0 2 12 3 real Txy\n", use("Vars", "4 5 6"));
        assertEquals("0 2 xy no 0 xy 0 2 12 0 real Txy\n", use("Vars", ""));
    }

    @Test
    void recordFieldsAndLongStrings() throws Exception {
        assertEquals("one " + "x".repeat(300) + "\"\"\"\n", use("Fields", "1"));
        assertEquals("other", use("Fields", "2").substring(0, 5));
    }

    @Test
    void alternativesOptionsAndRepetitions() throws Exception {
        // The trailing '!' makes k=1. Choosing 'q' gives w=2, and in the next case choosing 'p'
        // gives w=1.
        assertEquals("number O=1 N=2 w=2 k=1\n", use("Alt", "12 ; + 3 + 4 a q xyxyxy !"));
        assertEquals("name O=0 N=0 w=1 k=0\n", use("Alt", "abc b p xy xy xy"));
        assertTrue(rejected("Alt", "'s' a p xyxyxy"), "the choice by value takes the third alternative");
        assertTrue(rejected("Alt", "abc b p xy x xy"), "a bounded repetition stops at a failed pass");
        // Two passes of 'x' 'y' are rejected because the repetition needs three.
        assertTrue(rejected("Alt", "abc b p xy xy"));
    }

    @Test
    void keywordsChecksLabelsAndSourceText() throws Exception {
        // first_0 is "7", so k = 7 passes the check k > 2, and SOURCETEXT prints the whole input.
        assertEquals("7|b|BEG 7ab END x\n", use("Kw", "BEG 7ab END x"));
        assertTrue(rejected("Kw", "BE 7ab END x"), "keyword too short");
        assertTrue(rejected("Kw", "BEGIN 1ab END x"), "! k > 2");
        assertTrue(rejected("Kw", "BEGIN 7a b END x"), "no blanks inside < >");
        assertTrue(rejected("Kw", "BEGIN 7ab9 END x"), "$ needs the end of a word");
        assertTrue(rejected("Kw", "BEGIN 7ab END"), "any needs a character");
    }

    @Test
    void severalTargetsAndIndentation() throws Exception {
        // The <'I +'> indents the next line "x" by two blanks, and <'I 0'> removes the indent
        // before "y".
        assertEquals("x 3 3 x\n  x\ny\n", use("UseSwap", "3, x"));
    }

    @Test
    void globalsDeclaredInOneRuleAndUsedInAnother() throws Exception {
        // cnt ends at 3, and rec.a = 1+2+3 = 6. arr[cnt MOD 3] stores arr[1]=1, arr[2]=2 and
        // arr[0]=3, which prints as "312".
        assertEquals("3: x,yy,zz last=zz b=zz sum=6 arr=312\n", use("GD", "<> x yy zz"));
    }

    @Test
    void functionsOfImportedModules() throws Exception {
        assertEquals("a b_c \n", use("Ex", "a b_c"));
        // BEGIN was removed from the identX lexemes, so at column 7 it fails as a syntax error.
        assertEquals("line 1, column 7: error 10: syntax error\n", use("Ex", "a b_c BEGIN"));
    }

    @Test
    void ml4ErrorsAreReportedAndGiveNoClass(@TempDir Path errors) throws Exception {
        String[][] cases = {
            {"E1 = VAR k: INTEGER;\n  num x := 5 -> num_.", "line 2, column 9: error 10: syntax error"},
            {"E2 = VAR b: BOOLEAN;\n  num b := 5 -> num_.", "line 2, column 13: error 3: types do not match"},
            {"E3 = VAR k: INTEGER; k: SYM; num -> num_.", "line 1, column 29: error 19: name declared twice"},
            {"E4 = VAR s: SYM; num s := Len(5) -> num_.", "error 4:"},
            {"E5 = num -> num_", "line 1, column 17: error 10: syntax error"},
            {"E6 = VAR p: RECORD x: INTEGER END;\n  num p.z := 1 -> num_.", "line 2, column 7: error 10: syntax error"},
            {"E7 = num -> 'abc num_.", "line 1, column 13: error 10: syntax error"}};
        for (String[] c : cases) {
            // Each case starts with its two-letter rule name, which also serves as the file name.
            String name = c[0].substring(0, 2);
            Runs.write(errors, name + ".ml4", c[0]);
            String out = Runs.depot4(errors, "translate", name + ".ml4");
            // The expected Ml4 message must appear and no javac output may appear, so the error
            // was caught before compilation.
            assertTrue(out.contains(c[1]) && !out.contains("javac"), out);
            assertFalse(Files.exists(errors.resolve(name + ".java")), name);
        }
    }
}
