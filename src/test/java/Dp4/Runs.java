package Dp4;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test support: runs the start as a user does, and captures console output. */
public class Runs {

    /** Runs Dp4.Depot4 with args in dir, in a JVM of its own; returns what it printed. */
    public static String depot4(Path dir, String... args) throws Exception {
        // The child JVM uses the directory or jar that Depot4 was loaded from as its class path.
        String classes = new File(Depot4.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", classes, "Dp4.Depot4"));
        cmd.addAll(Arrays.asList(args));
        // A process of its own keeps static settings of one run out of the next. Its working
        // directory is dir, so Depot4.cfg and relative names are found there. Error output is
        // merged into the result.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall the child.
        // ISO-8859-1 maps each byte to one char, as in write.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        p.waitFor();
        return out;
    }

    /** Writes a file into dir. */
    public static void write(Path dir, String name, String text) throws Exception {
        Files.writeString(dir.resolve(name), text, StandardCharsets.ISO_8859_1);
    }

    /** Runs r and returns what it printed to the console. */
    public static String console(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // System.out is put back in finally, so a failing assertion inside r still restores the
        // console.
        System.setOut(new PrintStream(b, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return b.toString();
    }

    /** Applies nonterminal root of translator t to text; returns its targets, or null if rejected. */
    public static trgts parse(Translator t, String root, String text) {
        Prs p = new Prs(t, new Source(text));
        NonTerm nt = t.registNT(root);
        trgts r = nt.P.parse(nt, p);
        // Targets of a rejected parse are not returned.
        return p.A ? r : null;
    }
}
