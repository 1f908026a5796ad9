package Dp4;

/**
 * Output of texts and messages to the console.
 */
public class OP {

    /** Position logged for the next message (Source.LogPos). */

    static String pos = "";

    /** Number of errors reported. */

    static int errors = 0;

    public static void WrStr(String s) {
        System.out.print(s);
    }

    public static void WrLn() {
        System.out.println();
    }

    public static void ERROR(int n) {
        ERROR(n, "");
    }

    public static void ERROR(int n, String s) {
        errors++;
        // A logged position serves one message only. Without one the line starts with a blank.
        WrStr((pos.length() > 0 ? pos : " ") + "error " + n + ": " + Messages.text(n) + (s.length() > 0 ? " " + s : "") + "\n");
        pos = "";
    }

    public static void WARNING(int n) {
        // Warnings are not counted as errors but still clear the logged position.
        if (WARNON()) WrStr(pos + "warning " + n + ": " + Messages.text(n) + "\n");
        pos = "";
    }

    /** Tells whether warnings are shown. */

    public static boolean WARNON() {
        return true;
    }
}
