package Dp4;

import java.util.Stack;

/**
 * The parser state: the input read, the backtracking points and the result A
 * of the last parse step.
 */
public class Prs {

    /** Result of the last parse step. */

    public boolean A = true;

    /** The source read now. */

    public Source I;

    /** The input buffer state: source read and the state it returns to. */

    private InSt st = new InSt();

    /** Backtracking points. */

    private final Stack points = new Stack();

    private final Translator translator;

    /** NoSkip depth. */

    private int noSkip = 0;

    /** Comment brackets (DefCo). */

    private String comBeg = null, comEnd = null;

    /** Furthest position committed to (ND). */

    int nd = 0;

    public Prs(Translator translator, Source source) {
        this.translator = translator;
        st.ts = source;
        I = source;
        // Makes this translator the current one for the whole parse.
        Translator.current = translator;
    }

    public Translator getTranslator() {
        return translator;
    }

    /** Returns the input state: the buffer state and the positions of its sources. */

    private Object[] mark() {
        // Saves the position of every source on the From stack, since reading may advance each
        // source and drop exhausted ones.
        int n = 0;
        for (InSt s = st; s != null; s = s.pre) n++;
        int[] p = new int[n];
        n = 0;
        for (InSt s = st; s != null; s = s.pre) p[n++] = s.ts.pos;
        return new Object[] {st, p};
    }

    private void reset(Object[] m) {
        st = (InSt) m[0];
        I = st.ts;
        int n = 0;
        // Restores positions in the order mark recorded them, from the saved state down the pre
        // links.
        for (InSt s = st; s != null; s = s.pre) s.ts.pos = ((int[]) m[1])[n++];
    }

    /** Sets a backtracking point. */

    public void SetB() {
        points.push(mark());
    }

    /** Returns to the newest backtracking point, A = true. */

    public void BckTr() {
        // The point stays on the stack, so later alternatives can return to it again; DelB removes
        // it.
        reset((Object[]) points.peek());
        A = true;
    }

    /** Drops the newest backtracking point. */

    public void DelB() {
        points.pop();
    }

    /** Marks a point that the parse has committed to. */

    public void ND() {
        // Only positions in the outermost source count, since texts read through From have
        // positions of their own.
        if (st.pre == null && I.pos > nd) nd = I.pos;
    }

    /** Returns the actual character, '\0' at the end; does not skip. */

    public char AC() {
        // An exhausted From text is dropped and reading goes on in the text below it.
        while (I.pos >= I.text.length() && st.pre != null) {
            st = st.pre;
            I = st.ts;
        }
        return I.pos < I.text.length() ? I.text.charAt(I.pos) : '\0';
    }

    /** Returns the character after the actual one. */

    public char NC() {
        AC();
        // At the end of the current text, the next character comes from the first source below
        // with text left.
        if (I.pos + 1 < I.text.length()) return I.text.charAt(I.pos + 1);
        for (InSt s = st.pre; s != null; s = s.pre)
            if (s.ts.pos < s.ts.text.length()) return s.ts.text.charAt(s.ts.pos);
        return '\0';
    }

    /** Accepts the actual character. */

    public void acc() {
        // At the end nothing is accepted.
        if (AC() != '\0') I.pos++;
    }

    /** Steps the input back n characters. */

    public void Cut(int n) {
        // Steps back only within the current text, never before its start.
        I.pos = Math.max(0, I.pos - n);
    }

    /** Reads text next, then goes on where it was. */

    public void From(String text) {
        InSt s = new InSt();
        s.ts = new Source(text);
        s.pre = st;
        st = s;
        I = s.ts;
    }

    /** Sets the brackets of the comments that Skip skips (nested). */

    public void DefCo(String begin, String end) {
        comBeg = begin;
        comEnd = end;
    }

    public void NoSkip() {
        noSkip++;
    }

    public void ReSkip() {
        if (noSkip > 0) noSkip--;
    }

    /** Skips blanks and comments, unless skipping is off. */

    public void Skip() {
        // NoSkip calls nest; each one needs its own ReSkip.
        if (noSkip > 0) return;
        while (true) {
            char c = AC();
            if (c != '\0' && Character.isWhitespace(c)) acc();
            else if (comBeg != null && comBeg.length() > 0 && I.text.startsWith(comBeg, I.pos)) {
                // Each begin bracket raises the depth. An unclosed comment runs to the end of the
                // current text.
                int depth = 0;
                do {
                    if (I.text.startsWith(comBeg, I.pos)) {
                        depth++;
                        I.pos += comBeg.length();
                    }
                    else if (I.text.startsWith(comEnd, I.pos)) {
                        depth--;
                        I.pos += comEnd.length();
                    }
                    else I.pos++;
                } while (depth > 0 && I.pos < I.text.length());
            }
            else return;
        }
    }

    /**
     * Compares the input with s after skipping. "$nWORD" is a keyword that may be
     * abbreviated to n characters: the whole input word must be a prefix of WORD
     * at least n long.
     */

    public void CS(String s) {
        Skip();
        // On a mismatch the input returns here, after the skip, so the blanks stay skipped.
        Object[] m = mark();
        int k = 1;
        while (k < s.length() && s.charAt(0) == '$' && Character.isDigit(s.charAt(k))) k++;
        // k is the index after the digits. For "$3BEGIN" k is 2: BEG, BEGI and BEGIN match, BE and
        // BEGINS do not. "$3" alone is matched literally.
        if (k > 1 && k < s.length()) {
            StringBuffer w = new StringBuffer();
            // The whole run of letters and digits is read, so a longer input word fails.
            for (char c = AC(); Character.isLetterOrDigit(c); c = AC()) {
                w.append(c);
                acc();
            }
            A = w.length() >= Integer.parseInt(s.substring(1, k)) && s.substring(k).startsWith(w.toString());
        }
        else {
            A = true;
            // Plain strings match character by character, with no check for a word boundary.
            for (int i = 0; A && i < s.length(); i++) {
                A = AC() == s.charAt(i);
                if (A) acc();
            }
        }
        if (!A) reset(m);
    }
}
