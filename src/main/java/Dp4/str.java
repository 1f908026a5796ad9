/*
 * Parses a string literal in single or double quotes, in which a doubled quote stands for one
 * quote character. The content is returned as trg0 and as a character list in trg1. The same
 * instance is installed under both "string" and "str". The parse fails when no quote opens the
 * literal or a NUL character comes before the closing quote.
 */
package Dp4;

// class for parsing a string
public final class str extends NTprocedure {
    // reference to the translator
    private Translator y_translator;
    // buffer for the characters of the string
    private char[] buf = new char[256];

    private trgts y_p_string(NonTermT y_NT, Prs y_Prs) {
        int len = 0;
        // the returned targets
        trgts y_0tg = new trgts();
        NonTermT y_yNT = y_translator.curNT;
        y_translator.curNT = y_NT;
        y_Prs.Skip();
        char quote = y_Prs.AC();
        // The opening character decides which quote closes the string, so "a'b" is read as a, ',
        // b.
        y_Prs.A = (quote =='"') || (quote =='\'');
        if (y_Prs.A) {
            y_Prs.acc();
            while (true) {
                // grow the buffer for long strings
                if (len == buf.length) {
                    char[] bigger = new char[buf.length * 2];
                    System.arraycopy(buf, 0, bigger, 0, len);
                    buf = bigger;
                }
                buf[len++] = y_Prs.AC();
                y_Prs.acc();
                // A NUL read before the closing quote marks an unterminated string and fails the
                // parse.
                if (buf[len-1] == '\0') { y_Prs.A = false; break; }
                if (buf[len-1] == quote) {
                    // A quote followed by the same quote is a literal quote: 'it''s' stores i, t,
                    // ', s, ' before the closing quote ends the loop.
                    if (y_Prs.AC() != quote)
                        break;
                    else
                        y_Prs.acc();
                }
            }
            // Drop the closing quote stored as the last character, so the example above returns
            // it's.
            --len;
        }
        if (y_Prs.A) {
            // make the string for the output of the targets
            y_0tg.trg0 = String.copyValueOf(buf,0,len);
            y_0tg.trg1 = null;
            y_0tg.trg1 = Chars.appStr(y_0tg.trg1,y_0tg.trg0);
        }
        y_translator.curNT = y_yNT;
        return y_0tg;
    }
    public void init() {
        init(Translator.defaultTranslator);
    }
    public void init(Translator translator) {
        str y_ntp_ = new str();
        translator.installNT("string",y_ntp_);
        translator.installNT("str",y_ntp_);
        y_ntp_.y_translator = translator;
    }
    public  trgts parse(NonTermT NT, Prs Prs) {
        return y_p_string(NT,Prs);
    }
}
