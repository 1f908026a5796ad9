/*
 * Parses a numeric literal made of an integer part, an optional fraction and an optional exponent,
 * built from the registered "num" non-terminal. The text is gathered into ns, with the exponent
 * letter normalised to "D" or "E". ns is returned in trg0 and as a character list in trg1. Each
 * optional group or alternative is bracketed by SetB and DelB, with BckTr called on failure.
 * NoSkip and ReSkip wrap everything after the first num. init must run first, since it sets the
 * translator and the num non-terminal that parsing uses.
 */
package Dp4;

// class for parsing a number
public final class number extends NTprocedure {
    // reference to the translator
    private Translator y_translator;
    // reference to the non-terminals used in this production
    private NonTerm y_nt_num;

    private trgts y_p_number(NonTermT y_NT, Prs y_Prs) {
        String ns = "";
        // the returned targets
        trgts y_0tg = new trgts();

        int choice = 0;
        trgts yy_num = null;

        // Save the caller's current non-terminal and install this one for the call; it is put back
        // before returning, whether the parse succeeded or not.
        NonTermT y_yNT = y_translator.curNT;
        y_translator.curNT = y_NT;
        // chn = "number =     num ["."num] ("d"|"D"|"e"|"E")[['+']|'-'] num"
        yy_num = y_nt_num.P.parse(y_nt_num,y_Prs);
        if (y_Prs.A) {
            ns = yy_num.trg0;
            // NoSkip here is paired with ReSkip at the end of this block, so the fraction and
            // exponent parts are read under that mode.
            y_Prs.NoSkip();
            y_Prs.SetB();
            // Optional fraction: for digits "12" then ".5", ns becomes "12.5"; without a dot the
            // BckTr below rewinds to just after the integer part.
            y_Prs.CS(".");
            if (y_Prs.A) {
                yy_num = y_nt_num.P.parse(y_nt_num,y_Prs);
                if (y_Prs.A) {
                    ns = ""+ns+"."+yy_num.trg0;
                }
            }
            if (!y_Prs.A) {
                y_Prs.BckTr();
            }
            y_Prs.DelB();
            if (y_Prs.A) {
                y_Prs.SetB();
                y_Prs.SetB();
                // switch (1) always enters at case 1 and falls through: each letter is tried in
                // turn after a BckTr, and break stops at the first match, with choice recording
                // which one (1=d, 2=D, 3=E, 4=e).
                switch (1) {
                    case 1:
                        y_Prs.CS("d");
                        choice = 1;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 2:
                        y_Prs.CS("D");
                        choice = 2;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 3:
                        y_Prs.CS("E");
                        choice = 3;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 4:
                        y_Prs.CS("e");
                        choice = 4;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    // Reached only when no exponent letter matched.
                    default:
                        y_Prs.A = false;
                        choice = 0;
                }
                if (!y_Prs.A) {
                    y_Prs.BckTr();
                    y_Prs.A = false;
                }
                y_Prs.DelB();
                if (y_Prs.A) {
                    y_Prs.SetB();
                    // Letters e and E (choice 3 or 4) yield "E"; d and D (choice 1 or 2) take the
                    // alternative branch and yield "D".
                    y_Prs.A = (choice > 2);
                    if (y_Prs.A) {
                        ns = ""+ns+"E";
                    }
                    if (!y_Prs.A) {
                        y_Prs.BckTr();
                        ns = ""+ns+"D";
                    }
                    if (!y_Prs.A) {
                        y_Prs.BckTr();
                        y_Prs.A = false;
                    }
                    y_Prs.DelB();
                    if (y_Prs.A) {
                        y_Prs.SetB();
                        // A '+' adds nothing to ns, while a '-' is kept; if neither sign is
                        // present the group backtracks and the exponent digits follow directly.
                        y_Prs.CS("+");
                        if (!y_Prs.A) {
                            y_Prs.BckTr();
                            y_Prs.CS("-");
                            if (y_Prs.A) {
                                ns = ""+ns+"-";
                            }
                        }
                        if (!y_Prs.A) {
                            y_Prs.BckTr();
                        }
                        if (!y_Prs.A) {
                            y_Prs.BckTr();
                            y_Prs.A = false;
                        }
                        y_Prs.DelB();
                        if (y_Prs.A) {
                            yy_num = y_nt_num.P.parse(y_nt_num,y_Prs);
                            if (y_Prs.A) {
                                // Worked example: "12.5e-3", with num giving "12", "5" and "3",
                                // builds ns as "12", "12.5", "12.5E", "12.5E-" and finally
                                // "12.5E-3".
                                ns = ""+ns+yy_num.trg0;
                            }
                        }
                    }
                }
                if (!y_Prs.A) {
                    y_Prs.BckTr();
                }
                y_Prs.DelB();
            }
            y_Prs.ReSkip();
        }
        if (y_Prs.A) {
            // make the string for the output of the targets
            y_0tg.trg0 = ns;
            // Reset trg1 from its TrgNotDef default so that appStr starts a new list from ns.
            y_0tg.trg1 = null;
            y_0tg.trg1 = Chars.appStr(y_0tg.trg1,ns);
        }
        y_translator.curNT = y_yNT;
        return y_0tg;
    }
    public void init() {
        init(Translator.defaultTranslator);
    }
    /**
     * Installs a new instance under "number" and stores in it the NonTerm that registNT returns
     * for "num"; parse calls that non-terminal's procedure for every digit group.
     */
    public void init(Translator translator) {
        number y_ntp_ = new number();
        translator.installNT("number", y_ntp_);
        y_ntp_.y_translator = translator;
        translator.registNT("number");
        y_ntp_.y_nt_num =
                translator.registNT("num");
    }
    public trgts parse(NonTermT NT, Prs Prs) {
        return y_p_number(NT, Prs);
    }
}
