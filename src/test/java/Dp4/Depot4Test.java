/*
 * Runs Depot4 as a separate program on files in a temporary directory and checks what it prints.
 * Covered are translating an Ml4 description and then using the compiled class, the -list and
 * -trace options, error messages, and the LOCAL, MAP, CAP and PACKAGE settings of Depot4.cfg.
 */
package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, run as a user runs it. */
class Depot4Test {

    @TempDir
    Path dir;

    /**
     * Setup for the NumList tests: translate compiles NumList into dir, and the console must show
     * the javac step and done.
     */
    private void numList() throws Exception {
        Runs.write(dir, "NumList.ml4", "(* reversed *)\nNumList = num [',' NumList] -> [NumList_ '; '] num_.\n");
        Runs.write(dir, "numbers.txt", "1, 2, 3\n");
        String out = Runs.depot4(dir, "translate", "NumList.ml4");
        assertTrue(out.contains(">javac") && out.contains("done"), out);
    }

    @Test
    void translateThenUse() throws Exception {
        numList();
        assertTrue(Files.exists(dir.resolve("NumList.class")));
        // NumList prints the numbers in reverse order, separated by "; ".
        assertEquals("3; 2; 1\n", Runs.depot4(dir, "use", "NumList", "numbers.txt"));
    }

    @Test
    void useIntoATargetFile() throws Exception {
        numList();
        // With a target file nothing goes to the console, and the file gets the text without the
        // newline the console run adds.
        assertEquals("", Runs.depot4(dir, "use", "NumList", "numbers.txt", "out.txt"));
        assertEquals("3; 2; 1", Files.readString(dir.resolve("out.txt")));
        String out = Runs.depot4(dir, "use", "NumList", "numbers.txt", "none/out.txt");
        // A target in a missing directory is reported with the file name and the exception,
        // without a stack trace.
        assertTrue(out.startsWith("'none/out.txt'java.io.FileNotFoundException") && !out.contains("Exception in"), out);
    }

    @Test
    void listShowsTheNonterminalsWithTheirModules() throws Exception {
        numList();
        String out = Runs.depot4(dir, "-list", "use", "NumList", "numbers.txt");
        assertTrue(out.contains("NumList from NumList (NumList)") && out.contains("num from num (Dp4.num)"), out);
    }

    @Test
    void traceShowsEachCall() throws Exception {
        numList();
        String out = Runs.depot4(dir, "-trace", "use", "NumList", "numbers.txt");
        // Calls show > and the position, returns show < and the outcome, nested in call order,
        // before the translated text.
        assertTrue(out.contains("> NumList at line 1, column 1:\n> num at line 1, column 1:\n< num accepted\n"), out);
        assertTrue(out.contains("> num at line 1, column 6:"), out);
        assertTrue(out.endsWith("< NumList accepted\n3; 2; 1\n"), out);
    }

    @Test
    void aSyntaxErrorIsReportedWithItsPosition() throws Exception {
        numList();
        Runs.write(dir, "bad.txt", "1,\n2\n x");
        assertEquals("line 3, column 2: error 10: syntax error\n", Runs.depot4(dir, "use", "NumList", "bad.txt"));
        Runs.write(dir, "bad.txt", "1, 2; 3");
        assertEquals("line 1, column 5: error 10: syntax error\n", Runs.depot4(dir, "use", "NumList", "bad.txt"));
    }

    @Test
    void aMissingSourceGivesError34() throws Exception {
        String out = Runs.depot4(dir, "use", "number", "none.txt");
        assertEquals("'none.txt' error 34: file not found\n", out);
        Runs.write(dir, "n.txt", "12.5E-3");
        // number is a terminal of Dp4, so it is used here with no translate step.
        assertEquals("12.5E-3\n", Runs.depot4(dir, "use", "number", "n.txt"));
    }

    @Test
    void configurationLocal() throws Exception {
        Runs.write(dir, "in.txt", "42");
        // Without configuration, item has no module (error 12); LOCAL maps thing to item and item
        // to num, so thing parses 42.
        assertTrue(Runs.depot4(dir, "use", "item", "in.txt").contains("error 12"));
        Runs.write(dir, "Depot4.cfg", "LOCAL 'item' <- 'num' 'thing' <- 'item'\n");
        assertEquals("42\n", Runs.depot4(dir, "use", "thing", "in.txt"));
    }

    @Test
    void configurationMap() throws Exception {
        Runs.write(dir, "in.txt", "a$b");
        // The default id rejects $ with error 10; after MAP the id nonterminal is loaded from
        // identJava, which accepts it.
        assertTrue(Runs.depot4(dir, "use", "id", "in.txt").contains("error 10"));
        Runs.write(dir, "Depot4.cfg", "MAP 'id' = 'identJava'\n");
        String out = Runs.depot4(dir, "-list", "use", "id", "in.txt");
        assertTrue(out.startsWith("a$b\n") && out.contains("id from identJava (Dp4.identJava)"), out);
    }

    @Test
    void configurationCap() throws Exception {
        Runs.write(dir, "Up.ml4", "Up = id -> id_0 '/' id_.");
        Runs.write(dir, "in.txt", "abc");
        Runs.depot4(dir, "translate", "Up.ml4");
        assertEquals("abc/abc\n", Runs.depot4(dir, "use", "Up", "in.txt"));
        Runs.write(dir, "Depot4.cfg", "CAP = NO");
        // CAP = NO upper-cases the first target of id while the second keeps the source spelling,
        // as Tools.setCap(false) does in TerminalsTest; CAP = YES gives the default result.
        assertEquals("ABC/abc\n", Runs.depot4(dir, "use", "Up", "in.txt"));
        Runs.write(dir, "Depot4.cfg", "CAP = YES");
        assertEquals("abc/abc\n", Runs.depot4(dir, "use", "Up", "in.txt"));
    }

    @Test
    void configurationPackage() throws Exception {
        Files.createDirectories(dir.resolve("pk"));
        Runs.write(dir, "pk/Hello.java", "package pk;\n"
            + "public class Hello extends Dp4.NTprocedure {\n"
            + "  public void init(Dp4.Translator t) { t.installNT(\"Hello\", this); }\n"
            + "  public Dp4.trgts parse(Dp4.NonTermT nt, Dp4.Prs p) {\n"
            + "    Dp4.trgts r = new Dp4.trgts(); p.CS(\"hi\"); r.trg1 = Dp4.Chars.appStr(null, \"hello\"); return r; }\n"
            + "}\n");
        String classes = new File(Depot4.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classes, dir.resolve("pk/Hello.java").toString()));
        Runs.write(dir, "in.txt", "hi");
        // Hello is in package pk, so it is found only once PACKAGE names that package.
        assertTrue(Runs.depot4(dir, "use", "Hello", "in.txt").contains("error 12"));
        Runs.write(dir, "Depot4.cfg", "PACKAGE = 'pk'");
        assertEquals("hello\n", Runs.depot4(dir, "use", "Hello", "in.txt"));
    }
}
