package Dp4;

import java.io.File;

/**
 * The start of Depot4:
 *   [-list] [-trace] translate <file.ml4>...           Ml4 rules to Java classes
 *   [-list] [-trace] use <root> <source> [<target>]    applies a translator
 * Depot4.cfg in the working directory is read first when it exists.
 */
public class Depot4 {

    public static void main(String[] args) {
        boolean list = false, trace = false;
        int a = 0;
        // Options count only before the command; other words starting with "-" are skipped without
        // notice.
        for (; a < args.length && args[a].startsWith("-"); a++) {
            list |= args[a].equals("-list");
            trace |= args[a].equals("-trace");
        }
        // use and the configuration run on the default translator. translate makes a new
        // translator per file, so the nonterminals of one file are not kept for the next.
        Translator t = Translator.defaultTranslator;
        new letter().init();
        new line().init();
        new num().init();
        new intn().init();
        new number().init();
        new str().init();
        new ident4root().init();
        new idForApplet().init();
        // Read before any command runs, so its settings apply to the commands that follow.
        if (new File(System.getProperty("user.dir"), "Depot4.cfg").exists())
            apply(t, "Dp4RdConfg", "Depot4.cfg");
        // translate needs at least one file; use needs root and source, and the target is
        // optional.
        if (a + 1 < args.length && args[a].equals("translate")) {
            for (int i = a + 1; i < args.length; i++) {
                t = new Translator();
                if (trace) monitor(t);
                translate(t, args[i]);
                if (list) ListNT.list(t);
            }
        }
        else if (a + 2 < args.length && args[a].equals("use")) {
            if (trace) monitor(t);
            trgts r = apply(t, args[a + 1], args[a + 2]);
            if (r != null) {
                // Without a target the text goes to the console, which is ended with a newline
                // instead of closed.
                Stream out = a + 3 < args.length ? Files.New(args[a + 3]) : new FileTrg("console", System.out);
                Chars.WriteTxt(out, r.trg1);
                if (a + 3 < args.length) out.Close();
                else OP.WrLn();
            }
            if (list) ListNT.list(t);
        }
        else OP.WrStr("usage: Depot4 [-list] [-trace] translate <file.ml4>...\n"
                    + "       Depot4 [-list] [-trace] use <root> <source> [<target>]\n");
    }

    /** Puts the monitor procedure on every nonterminal, now and registered later. */

    private static void monitor(Translator t) {
        // regProc covers nonterminals registered later; enumerateNT covers those known now.
        t.regProc = new setMon();
        t.enumerateNT(t.regProc);
    }

    /** Applies the root nonterminal to the file; returns its targets, or null after an error. */

    private static trgts apply(Translator t, String root, String file) {
        // Errors are compared with the count on entry, so earlier errors do not make this call
        // fail.
        int errors = OP.errors;
        Source s = Files.IFile(file);
        if (OP.errors != errors) return null;
        Prs p = new Prs(t, s);
        NonTerm nt = t.registNT(root);
        trgts r = nt.P.parse(nt, p);
        // After a successful parse only blanks and comments may remain; any other text turns it
        // into a failure.
        if (p.A) {
            p.Skip();
            p.A = p.AC() == '\0';
        }
        // A syntax error is added only when the parse reported no error of its own.
        if (!p.A && OP.errors == errors) {
            // The message points at the furthest committed position if that lies beyond where
            // reading stopped.
            s.pos = Math.max(s.pos, p.nd);
            s.LogPos();
            OP.ERROR(10);
        }
        return p.A && OP.errors == errors ? r : null;
    }

    /** Translates an Ml4 rule into a Java class and compiles it. */

    private static void translate(Translator t, String file) {
        trgts r = apply(t, "Ml4jT", file);
        if (r == null) return;
        // The class file is named by trg0 and written to the working directory.
        String name = new File(System.getProperty("user.dir"), r.trg0 + ".java").getPath();
        Stream out = Files.New(name);
        Chars.WriteTxt(out, r.trg1);
        out.Close();
        HostCompiler c = new ExternalHostCompiler();
        OP.WrStr(c.getCompilerName() + "\n");
        // Compiles with this program's class path, so the new class can refer to Dp4 and Ml4j.
        OP.WrStr(c.compile(new String[] {"-cp", System.getProperty("java.class.path"), name}));
    }
}
