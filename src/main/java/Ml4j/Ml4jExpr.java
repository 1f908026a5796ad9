package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.Glob;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.OP;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

/**
 * Parser procedure for one of three nonterminals, picked by the index fixed at construction. All
 * other fields are filled in init, so parse relies on init having run on the instance that was
 * installed.
 */
@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public final class Ml4jExpr extends NTprocedure {
    // Glob handles made by Glob.Mark in initGlobals; each parse method turns them into the shared
    // arrays with Glob.getOldi or Glob.getOld at entry, so writes to ct[0], ext[0] and the others
    // are seen by the caller and by nested rules.
    private Glob g_tt_Expr;
    private Glob g_ct_Expr;
    private Glob g_errs_Expr;
    private Glob g_ext_Expr;
    private Glob g_Dp4Date_Expr;
    // Handle for ifp, which parseFact binds to a fresh array with Glob.New on entry and releases
    // with Glob.free before it returns.
    private Glob g_ifp_Expr;
    // Set in init to the three sibling instances (expression, simple expression, factor); every
    // instance gets the same three.
    private Ml4jExpr exprNP;
    private Ml4jExpr simExNP;
    private Ml4jExpr factNP;
    // Each parse method saves translator.curNT, sets it to the nonterminal being parsed and
    // restores it just before returning, so nested calls leave it as they found it.
    private Translator translator;
    // Global store taken from the translator in initGlobals.
    private Glob y_glob;
    // Nonterminal handles from registNT in init; a sub-rule runs as xNT.P.parse(xNT, y_Prs), which
    // lets the rules recurse, for example factor back to expression for parentheses.
    private NonTerm exprNT;
    private NonTerm simExNT;
    private NonTerm factNT;
    private NonTerm numNT;
    private NonTerm strNT;
    private NonTerm callXNT;
    private NonTerm varUseNT;
    // 0 selects parseExpr, 1 parseSimEx and 2 parseFact; any other value, such as the -1 set by
    // the public constructor, makes parse return an empty trgts.
    private final int index;

    // init builds the three working instances, with indexes 0 to 2, through this constructor.
    protected Ml4jExpr(int index) {
        this.index = index;
    }

    // Reads a simple expression, then, if allowed, one relational operator and a second simple
    // expression, checks that the two type codes agree and writes the Java comparison. The left
    // operand's type is copied into ct1 because parsing the right operand overwrites ct[0].
    private trgts parseExpr(NonTermT currentNT, Prs y_Prs) {
        trgts y_rslt = new trgts();
        trgts e = null;
        trgts rs = null;
        // c ends up as the matched operator code, 1 for '=' through 6 for '>'; rep becomes 1 only
        // once a whole comparison has been read.
        int c = 1;
        int rep = 0;
        int ct1 = 0;
        Glob.getOldi(g_tt_Expr);
        int[] ct = Glob.getOldi(g_ct_Expr);
        int[] errs = Glob.getOldi(g_errs_Expr);
        int[] ext = Glob.getOldi(g_ext_Expr);
        // Saved here and restored before the return so the caller sees its own curNT again.
        NonTermT savedNT = translator.curNT;
        translator.curNT = currentNT;
        rep = 0;
        // Left operand; on success it has left its type code in ct[0].
        e = simExNT.P.parse(simExNT, y_Prs);
        if (y_Prs.A) {
            // Copy of the left operand's type taken before the right operand can change ct[0].
            ct1 = ct[0];
            y_Prs.SetB();
            // Comparisons are only tried when the left type code is below 5; for codes 5 and 6 the
            // result is the simple expression alone.
            y_Prs.A = ct[0] < 5;
            if (y_Prs.A) {
                y_Prs.SetB();
                // switch (1) works as an ordered list of alternatives: each case tries one token,
                // breaks on success and otherwise calls BckTr and falls through to the next; c
                // records the match and default means none matched.
                switch (1) {
                    case 1:
                        y_Prs.CS("=");
                        c = 1;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 2:
                        // '#' is the not-equal operator and is emitted as != below.
                        y_Prs.CS("#");
                        c = 2;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 3:
                        // '<=' and '>=' are tried before '<' and '>' so the longer token wins;
                        // otherwise 'a <= b' would match '<' and leave '=' in front of the right
                        // operand.
                        y_Prs.CS("<=");
                        c = 3;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 4:
                        y_Prs.CS(">=");
                        c = 4;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 5:
                        y_Prs.CS("<");
                        c = 5;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    case 6:
                        y_Prs.CS(">");
                        c = 6;
                        if (y_Prs.A) {
                            break;
                        }
                        y_Prs.BckTr();
                    default:
                        y_Prs.A = false;
                        c = 0;
                        break;
                }
                // No operator matched, so the tail is abandoned with A cleared.
                if (!y_Prs.A) {
                    y_Prs.BckTr();
                    y_Prs.A = false;
                }
                // Closes the mark opened for the operator choice whether or not it matched.
                y_Prs.DelB();
                if (y_Prs.A) {
                    // Right operand, parsed only after an operator was read.
                    rs = simExNT.P.parse(simExNT, y_Prs);
                    if (y_Prs.A) {
                        y_Prs.SetB();
                        // both operands must have the same type unless one is untyped
                        y_Prs.A = ct[0] == ct1 || ct[0] == 0 || ct1 == 0;
                        if (!y_Prs.A) {
                            y_Prs.BckTr();
                            // A mismatch such as left code 2 against right code 4 logs error 3 at
                            // the current input position and adds one to the shared error count.
                            y_Prs.I.LogPos();
                            OP.ERROR(3);
                            errs[0]++;
                        }
                        if (!y_Prs.A) {
                            y_Prs.BckTr();
                            y_Prs.A = false;
                        }
                        y_Prs.DelB();
                        if (y_Prs.A) {
                            // A finished comparison has type code 1, the same code TRUE, FALSE and
                            // NOT give, and clears ext so no second rendering is built for it.
                            ct[0] = 1;
                            ext[0] = 0;
                        }
                    }
                }
            }
            // rep is 1 only when operator and right operand both parsed; it decides below whether
            // trg1 is a comparison or the left operand alone.
            rep = y_Prs.A ? 1 : 0;
            if (!y_Prs.A) {
                y_Prs.BckTr();
            }
            y_Prs.DelB();
        }
        // Code is generated only when the rule as a whole succeeded; otherwise the result's fields
        // stay unset.
        if (y_Prs.A) {
            y_rslt.trg1 = null;
            // string operands are compared via compareTo against 0
            if (ct1 == 4 && rep == 1) {
                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "(");
            }
            // Example: for strings s and t with '<' trg1 becomes (s).compareTo(t)<0; for integers
            // a and b with '#' it becomes a!=b.
            y_rslt.trg1 = Chars.appChn(y_rslt.trg1, e.trg1);
            if (rep != 0) {
                if (ct1 == 4) {
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ").compareTo(");
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, rs.trg1);
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ")");
                }
                // c still holds the operator matched during parsing; '=' is written as == and '#'
                // as !=.
                switch (c) {
                    case 1:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "==");
                        break;
                    case 2:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "!=");
                        break;
                    case 3:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "<=");
                        break;
                    case 4:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ">=");
                        break;
                    case 5:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "<");
                        break;
                    case 6:
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ">");
                        break;
                    default:
                        break;
                }
                // For strings the right operand already sits inside compareTo, so the operator
                // compares against 0 instead.
                if (ct1 == 4) {
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "0");
                } else {
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, rs.trg1);
                }
            }
            // Statements (trg2) and second renderings (trg3) of the operands are joined left then
            // right; without a comparison only the left operand's are kept.
            y_rslt.trg2 = null;
            y_rslt.trg2 = Chars.appChn(y_rslt.trg2, e.trg2);
            if (rep != 0) {
                y_rslt.trg2 = Chars.appChn(y_rslt.trg2, rs.trg2);
            }
            y_rslt.trg3 = null;
            y_rslt.trg3 = Chars.appChn(y_rslt.trg3, e.trg3);
            if (rep != 0) {
                y_rslt.trg3 = Chars.appChn(y_rslt.trg3, rs.trg3);
            }
        }
        translator.curNT = savedNT;
        return y_rslt;
    }

    // Reads a simple expression in one of four forms gated by the shared tt code: a signed
    // operator chain (tt below 4), a + chain emitted as Java string concatenation (tt below 5), a
    // + chain built into y_TXT by statements (tt below 6), or a single factor (tt equal to 6).
    // Forms are tried in that order, so for low tt the first form that parses wins. Factor results
    // are stored in e and their operator or type codes in codes at the same index, starting at 1;
    // t records the form for code generation.
    private trgts parseSimEx(NonTermT currentNT, Prs y_Prs) {
        trgts y_rslt = new trgts();
        int alt = 0;
        Flex e = new Flex();
        int i = 0;
        int n = 0;
        // codes and e are filled from index 1 upward; slot 0 is not used.
        int[] codes = new int[40];
        int s = 0;
        int t = 0;
        int[] tt = Glob.getOldi(g_tt_Expr);
        int[] ct = Glob.getOldi(g_ct_Expr);
        Glob.getOldi(g_errs_Expr);
        int[] ext = Glob.getOldi(g_ext_Expr);
        NonTermT savedNT = translator.curNT;
        translator.curNT = currentNT;
        // n starts at 1, so form 4, which reads a single factor, needs no count update.
        n = 1;
        s = 0;
        y_Prs.SetB();
        switch (1) {
            case 1:
                // Form 1: optional leading sign, then factors joined by operators.
                y_Prs.A = tt[0] < 4;
                if (y_Prs.A) {
                    y_Prs.SetB();
                    // Sign choice: '+' gives code 1, '-' code 2, and case 3 consumes nothing and
                    // gives code 3, which writes no text later.
                    switch (1) {
                        case 1:
                            y_Prs.CS("+");
                            alt = 1;
                            if (y_Prs.A) {
                                break;
                            }
                            y_Prs.BckTr();
                        case 2:
                            y_Prs.CS("-");
                            alt = 2;
                            if (y_Prs.A) {
                                break;
                            }
                            y_Prs.BckTr();
                        case 3:
                            alt = 3;
                            if (y_Prs.A) {
                                break;
                            }
                            y_Prs.BckTr();
                        default:
                            y_Prs.A = false;
                            alt = 0;
                            break;
                    }
                    if (y_Prs.A) {
                        codes[1] = alt;
                    } else {
                        y_Prs.BckTr();
                        y_Prs.A = false;
                    }
                    y_Prs.DelB();
                    if (y_Prs.A) {
                        // First factor of form 1; its trgts is kept in e.at(1).
                        e.at(1).val = factNT.P.parse(factNT, y_Prs);
                        if (y_Prs.A) {
                            i = 1;
                            // Reads operator and factor pairs until one fails. Each round opens
                            // two marks, the operator choice's (closed by the DelB after it) and
                            // the round's own (closed at the end of the round); the failing round
                            // leaves its mark open, and the BckTr and DelB after the loop undo and
                            // close it. n = i - 1 then counts factors: 'a*b' fails on round i = 3,
                            // giving n = 2.
                            while (true) {
                                i++;
                                y_Prs.SetB();
                                y_Prs.SetB();
                                switch (1) {
                                    case 1:
                                        y_Prs.CS("+");
                                        alt = 1;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 2:
                                        y_Prs.CS("-");
                                        alt = 2;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 3:
                                        y_Prs.A = false;
                                        alt = 3;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 4:
                                        y_Prs.CS("*");
                                        alt = 4;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 5:
                                        // The tokens tried for codes 5, 6 and 8 are written below
                                        // as /, % and ||; codes 4 and 7 become * and &&.
                                        y_Prs.CS("$3DIV");
                                        alt = 5;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 6:
                                        y_Prs.CS("$3MOD");
                                        alt = 6;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 7:
                                        y_Prs.CS("&");
                                        alt = 7;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    case 8:
                                        y_Prs.CS("$2OR");
                                        alt = 8;
                                        if (y_Prs.A) {
                                            break;
                                        }
                                        y_Prs.BckTr();
                                    default:
                                        y_Prs.A = false;
                                        alt = 0;
                                        break;
                                }
                                if (y_Prs.A) {
                                    codes[i] = alt;
                                } else {
                                    y_Prs.BckTr();
                                    y_Prs.A = false;
                                }
                                y_Prs.DelB();
                                if (y_Prs.A) {
                                    e.at(i).val = factNT.P.parse(factNT, y_Prs);
                                }
                                if (!y_Prs.A) {
                                    break;
                                }
                                y_Prs.DelB();
                            }
                            y_Prs.BckTr();
                            y_Prs.DelB();
                            n = i - 1;
                        }
                    }
                }
                // alt is set after each form so t below tells the generator which form matched.
                alt = 1;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 2:
                // Form 2: factors joined by '+'. s keeps the type code present before the first
                // factor is read, and this form writes trg1 only when s is 4.
                y_Prs.A = tt[0] < 5;
                if (y_Prs.A) {
                    s = ct[0];
                    // First factor; its resulting type code becomes codes[1].
                    e.at(1).val = factNT.P.parse(factNT, y_Prs);
                    if (y_Prs.A) {
                        codes[1] = ct[0];
                        i = 1;
                        while (true) {
                            i++;
                            y_Prs.SetB();
                            y_Prs.CS("+");
                            if (y_Prs.A) {
                                e.at(i).val = factNT.P.parse(factNT, y_Prs);
                                if (y_Prs.A) {
                                    y_Prs.SetB();
                                    // A factor that leaves type code 0 is recorded as 4, a string;
                                    // any other factor keeps its own code.
                                    y_Prs.A = ct[0] == 0;
                                    if (y_Prs.A) {
                                        codes[i] = 4;
                                    }
                                    if (!y_Prs.A) {
                                        y_Prs.BckTr();
                                        codes[i] = ct[0];
                                    }
                                    if (!y_Prs.A) {
                                        y_Prs.BckTr();
                                        y_Prs.A = false;
                                    }
                                    y_Prs.DelB();
                                }
                            }
                            if (!y_Prs.A) {
                                break;
                            }
                            y_Prs.DelB();
                        }
                        y_Prs.BckTr();
                        y_Prs.DelB();
                        n = i - 1;
                        if (y_Prs.A) {
                            // The whole concatenation has type code 4.
                            ct[0] = 4;
                        }
                    }
                }
                alt = 2;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 3:
                // Form 3: the same '+' chain, but untyped factors are recorded as 5, and the
                // result, type code 5 with ext set, is built through y_TXT statements.
                y_Prs.A = tt[0] < 6;
                if (y_Prs.A) {
                    s = ct[0];
                    e.at(1).val = factNT.P.parse(factNT, y_Prs);
                    if (y_Prs.A) {
                        codes[1] = ct[0];
                        i = 1;
                        while (true) {
                            i++;
                            y_Prs.SetB();
                            y_Prs.CS("+");
                            if (y_Prs.A) {
                                e.at(i).val = factNT.P.parse(factNT, y_Prs);
                                if (y_Prs.A) {
                                    y_Prs.SetB();
                                    y_Prs.A = ct[0] == 0;
                                    if (y_Prs.A) {
                                        codes[i] = 5;
                                    }
                                    if (!y_Prs.A) {
                                        y_Prs.BckTr();
                                        codes[i] = ct[0];
                                    }
                                    if (!y_Prs.A) {
                                        y_Prs.BckTr();
                                        y_Prs.A = false;
                                    }
                                    y_Prs.DelB();
                                }
                            }
                            if (!y_Prs.A) {
                                break;
                            }
                            y_Prs.DelB();
                        }
                        y_Prs.BckTr();
                        y_Prs.DelB();
                        n = i - 1;
                        if (y_Prs.A) {
                            ct[0] = 5;
                            ext[0] = 1;
                        }
                    }
                }
                alt = 3;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 4:
                // Form 4: exactly one factor; its own type code goes into codes[1] and ct becomes
                // 6.
                y_Prs.A = tt[0] == 6;
                if (y_Prs.A) {
                    s = ct[0];
                    e.at(1).val = factNT.P.parse(factNT, y_Prs);
                    if (y_Prs.A) {
                        codes[1] = ct[0];
                        ct[0] = 6;
                    }
                }
                alt = 4;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            default:
                y_Prs.A = false;
                alt = 0;
                break;
        }
        // t keeps the matched form; if no form matched, the whole rule fails here.
        if (y_Prs.A) {
            t = alt;
        } else {
            y_Prs.BckTr();
            y_Prs.A = false;
        }
        y_Prs.DelB();
        if (y_Prs.A) {
            // With more than one factor ext is cleared; with one, ext keeps whatever the factor or
            // the form set.
            y_Prs.SetB();
            y_Prs.A = n != 1;
            if (y_Prs.A) {
                ext[0] = 0;
            }
            if (!y_Prs.A) {
                y_Prs.BckTr();
            }
            if (!y_Prs.A) {
                y_Prs.BckTr();
                y_Prs.A = false;
            }
            y_Prs.DelB();
        }
        if (y_Prs.A) {
            y_rslt.trg1 = null;
            // Form 1 writes each operator before its factor in source order, e.g. '-a*b' with
            // codes 2 and 4 gives -a*b; Java's own precedence then applies to the emitted text,
            // and code 3 (no sign) writes nothing.
            switch (t) {
                case 1:
                    for (i = 1; i <= n; i++) {
                        switch (codes[i]) {
                            case 1:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "+");
                                break;
                            case 2:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "-");
                                break;
                            case 4:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "*");
                                break;
                            case 5:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "/");
                                break;
                            case 6:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "%");
                                break;
                            case 7:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "&&");
                                break;
                            case 8:
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "||");
                                break;
                            default:
                                break;
                        }
                        y_rslt.trg1 = Chars.appChn(y_rslt.trg1, ((trgts) e.at(i).val).trg1);
                    }
                    break;
                case 2:
                    // Form 2 writes nothing unless s is 4. A leading ""+ is added when the first
                    // factor's code is below 4 so Java concatenates instead of adding: integer x
                    // then string "s" (codes 2, 4) gives ""+x+"s". Factors with code 5 are wrapped
                    // in Dp4.Chars.MkSym.
                    if (s == 4) {
                        if (codes[1] < 4) {
                            y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "\"\"+");
                        }
                        for (i = 1; i <= n; i++) {
                            if (i > 1) {
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "+");
                            }
                            if (codes[i] != 5) {
                                y_rslt.trg1 = Chars.appChn(y_rslt.trg1, ((trgts) e.at(i).val).trg1);
                            } else {
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "Dp4.Chars.MkSym(");
                                y_rslt.trg1 = Chars.appChn(y_rslt.trg1, ((trgts) e.at(i).val).trg1);
                                y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ")");
                            }
                        }
                    }
                    break;
                case 3:
                    // Form 3's value is the y_TXT variable filled by the statements appended to
                    // trg2.
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "y_TXT");
                    break;
                case 4:
                    // Form 4 passes the single factor's expression through unchanged.
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, ((trgts) e.at(1).val).trg1);
                    break;
                default:
                    break;
            }
            // trg2 first collects every factor's own statements in order, then, for form 3 only,
            // appends the statements that build y_TXT.
            y_rslt.trg2 = null;
            i = 1;
            while (true) {
                if (i > n) {
                    switch (t) {
                        case 3:
                            y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "y_TXT= null;");
                            for (i = 1; i <= n; i++) {
                                y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "y_TXT= Dp4.Chars.app");
                                // The append method is chosen by codes[i] % 5 + 1: codes 0 and 5
                                // give appChn, 2 gives appInt and 4 gives appStr, so a string
                                // literal yields y_TXT= Dp4.Chars.appStr(y_TXT,"abc");
                                switch (codes[i] % 5 + 1) {
                                    case 1:
                                        y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "Chn");
                                        break;
                                    case 2:
                                        y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "??");
                                        break;
                                    case 3:
                                        y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "Int");
                                        break;
                                    case 5:
                                        y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "Str");
                                        break;
                                    default:
                                        break;
                                }
                                y_rslt.trg2 = Chars.appStr(y_rslt.trg2, "(y_TXT,");
                                y_rslt.trg2 = Chars.appChn(y_rslt.trg2, ((trgts) e.at(i).val).trg1);
                                y_rslt.trg2 = Chars.appStr(y_rslt.trg2, ");\n");
                            }
                            break;
                        default:
                            break;
                    }
                    // trg3: form 1 keeps only the first factor's second rendering, form 2 repeats
                    // its trg1 text, form 3 is y_TXT, and form 4 leaves it null.
                    y_rslt.trg3 = null;
                    switch (t) {
                        case 1:
                            y_rslt.trg3 = Chars.appChn(y_rslt.trg3, ((trgts) e.at(1).val).trg3);
                            break;
                        case 2:
                            if (s == 4) {
                                if (codes[1] < 4) {
                                    y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "\"\"+");
                                }
                                for (i = 1; i <= n; i++) {
                                    if (i > 1) {
                                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "+");
                                    }
                                    if (codes[i] != 5) {
                                        y_rslt.trg3 = Chars.appChn(y_rslt.trg3, ((trgts) e.at(i).val).trg1);
                                    } else {
                                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "Dp4.Chars.MkSym(");
                                        y_rslt.trg3 = Chars.appChn(y_rslt.trg3, ((trgts) e.at(i).val).trg1);
                                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, ")");
                                    }
                                }
                            }
                            break;
                        case 3:
                            y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "y_TXT");
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Statements of factor i, appended before moving on to the next factor.
                y_rslt.trg2 = Chars.appChn(y_rslt.trg2, ((trgts) e.at(i).val).trg2);
                i++;
            }
        }
        translator.curNT = savedNT;
        return y_rslt;
    }

    // Reads one factor by trying, in order, a parenthesised expression, the keywords Ml4Date,
    // curChr and nxtChr, a number with optional fraction, a string, TRUE, FALSE, NOT with a
    // factor, a call and a variable use. Keywords come before the call and variable-use rules, so
    // they are matched first. Most alternatives set ct to their type code, and c records which one
    // matched for code generation.
    private trgts parseFact(NonTermT currentNT, Prs y_Prs) {
        trgts y_rslt = new trgts();
        trgts e = null;
        trgts e_num = null;
        trgts e_fr = null;
        trgts e_str = null;
        trgts fact = null;
        trgts call = null;
        trgts varUse = null;
        int c = 1;
        int frac = 0;
        int[] ct = Glob.getOldi(g_ct_Expr);
        int[] tt = Glob.getOldi(g_tt_Expr);
        int[] ext = Glob.getOldi(g_ext_Expr);
        // Dp4Date is read as a String[] whose first element is written, quoted, for Ml4Date.
        String[] p_Dp4Date = (String[]) Glob.getOld(g_Dp4Date_Expr);
        // Fresh one-element array bound to ifp with Glob.New and released by Glob.free just before
        // the single return, so each factor parse has its own.
        int[] ifp = new int[1];
        Glob.New(ifp, g_ifp_Expr);
        NonTermT savedNT = translator.curNT;
        translator.curNT = currentNT;
        // ext starts cleared; among the alternatives here the date, string, TRUE and FALSE ones
        // set it, and NOT clears it again after its inner factor.
        ext[0] = 0;
        y_Prs.SetB();
        switch (1) {
            case 1:
                y_Prs.CS("(");
                if (y_Prs.A) {
                    y_Prs.SetB();
                    // Inside parentheses a tt above 3 is cleared to 0, so the inner expression may
                    // use the operator-chain form that parseSimEx allows only for tt below 4.
                    y_Prs.A = tt[0] > 3;
                    if (y_Prs.A) {
                        tt[0] = 0;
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
                        // The inner expression may itself be a comparison, since it goes through
                        // the full expression rule; the closing ')' is required after it.
                        e = exprNT.P.parse(exprNT, y_Prs);
                        if (y_Prs.A) {
                            y_Prs.CS(")");
                        }
                    }
                }
                c = 1;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 2:
                y_Prs.CS("Ml4Date");
                if (y_Prs.A) {
                    // The character after the keyword must not be a letter or digit, so a longer
                    // name that merely starts with the keyword is not taken for it; curChr,
                    // nxtChr, TRUE, FALSE and NOT use the same check.
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        ct[0] = 4;
                        ext[0] = 1;
                    }
                }
                c = 2;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 3:
                // curChr and nxtChr are strings (code 4) but leave ext clear, so they get no
                // second rendering.
                y_Prs.CS("curChr");
                if (y_Prs.A) {
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        ct[0] = 4;
                    }
                }
                c = 3;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 4:
                y_Prs.CS("nxtChr");
                if (y_Prs.A) {
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        ct[0] = 4;
                    }
                }
                c = 4;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 5:
                // An integer has type code 2; a fraction read right after the dot raises it to 3
                // and sets frac, so 3.14 becomes 3.14f in trg1.
                e_num = numNT.P.parse(numNT, y_Prs);
                if (y_Prs.A) {
                    ct[0] = 2;
                    y_Prs.SetB();
                    // the fraction must follow the dot without skipping blanks
                    y_Prs.NoSkip();
                    y_Prs.CS(".");
                    if (y_Prs.A) {
                        e_fr = numNT.P.parse(numNT, y_Prs);
                    }
                    // Runs whether or not the fraction matched, so blank skipping is switched back
                    // on before the result is tested.
                    y_Prs.ReSkip();
                    if (y_Prs.A) {
                        ct[0] = 3;
                    }
                    frac = y_Prs.A ? 1 : 0;
                    if (!y_Prs.A) {
                        y_Prs.BckTr();
                    }
                    y_Prs.DelB();
                }
                c = 5;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 6:
                // String literal: type code 4 with ext set.
                e_str = strNT.P.parse(strNT, y_Prs);
                if (y_Prs.A) {
                    ct[0] = 4;
                    ext[0] = 1;
                }
                c = 6;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 7:
                y_Prs.CS("TRUE");
                if (y_Prs.A) {
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        ct[0] = 1;
                        ext[0] = 1;
                    }
                }
                c = 7;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 8:
                y_Prs.CS("FALSE");
                if (y_Prs.A) {
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        ct[0] = 1;
                        ext[0] = 1;
                    }
                }
                c = 8;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 9:
                // NOT takes a factor, not an expression, so 'NOT a = b' negates only a and yields
                // !a==b in Java.
                y_Prs.CS("NOT");
                if (y_Prs.A) {
                    y_Prs.A = !Character.isLetterOrDigit(y_Prs.AC());
                    if (y_Prs.A) {
                        fact = factNT.P.parse(factNT, y_Prs);
                        if (y_Prs.A) {
                            ct[0] = 1;
                            ext[0] = 0;
                        }
                    }
                }
                c = 9;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 10:
                // A call's text is passed through; this alternative sets neither ct nor ext
                // itself.
                call = callXNT.P.parse(callXNT, y_Prs);
                c = 10;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            case 11:
                varUse = varUseNT.P.parse(varUseNT, y_Prs);
                if (y_Prs.A) {
                    y_Prs.SetB();
                    // A variable use is accepted when it leaves ct at 0 or above; a negative code
                    // logs error 25 at the current position and ct is set to 4.
                    y_Prs.A = ct[0] >= 0;
                    if (!y_Prs.A) {
                        y_Prs.BckTr();
                        ct[0] = 4;
                        y_Prs.I.LogPos();
                        OP.ERROR(25);
                    }
                    if (!y_Prs.A) {
                        y_Prs.BckTr();
                        y_Prs.A = false;
                    }
                    y_Prs.DelB();
                }
                c = 11;
                if (y_Prs.A) {
                    break;
                }
                y_Prs.BckTr();
            default:
                y_Prs.A = false;
                c = 0;
                break;
        }
        if (!y_Prs.A) {
            y_Prs.BckTr();
            y_Prs.A = false;
        }
        y_Prs.DelB();
        if (y_Prs.A) {
            y_rslt.trg1 = null;
            // trg1 per alternative; keywords become Java literals or Dp4.Tools.c2s calls on the
            // parser's current (AC) or next (NC) character.
            switch (c) {
                case 1:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "(");
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, e.trg1);
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ")");
                    break;
                case 2:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "\"");
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, p_Dp4Date[0]);
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "\"");
                    break;
                case 3:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "Dp4.Tools.c2s(y_Prs.AC())");
                    break;
                case 4:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "Dp4.Tools.c2s(y_Prs.NC())");
                    break;
                case 5:
                    // The integer part comes from trg0 of the num result and the fraction from its
                    // trg1.
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, e_num.trg0);
                    if (frac != 0) {
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, ".");
                        y_rslt.trg1 = Chars.appChn(y_rslt.trg1, e_fr.trg1);
                        y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "f");
                    }
                    break;
                case 6:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "\"");
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, e_str.trg1);
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, "\"");
                    break;
                case 7:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, " true ");
                    break;
                case 8:
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, " false ");
                    break;
                case 9:
                    // The leading space keeps the emitted ! apart from whatever text precedes it.
                    y_rslt.trg1 = Chars.appStr(y_rslt.trg1, " !");
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, fact.trg1);
                    break;
                case 10:
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, call.trg1);
                    break;
                case 11:
                    y_rslt.trg1 = Chars.appChn(y_rslt.trg1, varUse.trg1);
                    break;
                default:
                    break;
            }
            y_rslt.trg2 = null;
            // Only parenthesised expressions and NOT carry statements from their inner parse; the
            // other factors add none.
            if (c == 1) {
                y_rslt.trg2 = Chars.appChn(y_rslt.trg2, e.trg2);
            } else if (c == 9) {
                y_rslt.trg2 = Chars.appChn(y_rslt.trg2, fact.trg2);
            }
            y_rslt.trg3 = null;
            // The second rendering is built only when ext is set: TRUE and FALSE become
            // Boolean.TRUE and Boolean.FALSE, literals are quoted as in trg1, and a variable use
            // supplies its own trg2.
            if (ext[0] != 0) {
                switch (c) {
                    case 1:
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "(");
                        y_rslt.trg3 = Chars.appChn(y_rslt.trg3, e.trg3);
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, ")");
                        break;
                    case 2:
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "\"");
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, p_Dp4Date[0]);
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "\"");
                        break;
                    case 6:
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "\"");
                        y_rslt.trg3 = Chars.appChn(y_rslt.trg3, e_str.trg1);
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, "\"");
                        break;
                    case 7:
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, " Boolean.TRUE ");
                        break;
                    case 8:
                        y_rslt.trg3 = Chars.appStr(y_rslt.trg3, " Boolean.FALSE ");
                        break;
                    case 11:
                        y_rslt.trg3 = Chars.appChn(y_rslt.trg3, varUse.trg2);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached on every path, since the method has one return, so ifp is always released.
        Glob.free(g_ifp_Expr);
        translator.curNT = savedNT;
        return y_rslt;
    }

    // Sets up the three rules: modNT is called for the two inner nonterminals, one new instance
    // per rule is installed, and each is then given the translator, its Glob handles, every
    // nonterminal handle and the three sibling instances. The instance init is called on is not
    // installed; parsing runs in the three new ones.
    public void init(Translator translator) {
        translator.modNT("Ml4jSimEx", "Ml4jExpr");
        translator.modNT("Ml4jFact", "Ml4jExpr");
        Ml4jExpr[] procs = new Ml4jExpr[3];
        for (int i = 0; i < procs.length; i++) {
            procs[i] = new Ml4jExpr(i);
        }
        translator.installNT("Ml4jExpr", procs[0]);
        translator.installNT("Ml4jSimEx", procs[1]);
        translator.installNT("Ml4jFact", procs[2]);
        for (int i = 0; i < procs.length; i++) {
            procs[i].translator = translator;
            procs[i].initGlobals(translator);
            procs[i].exprNT = translator.registNT("Ml4jExpr");
            procs[i].simExNT = translator.registNT("Ml4jSimEx");
            procs[i].factNT = translator.registNT("Ml4jFact");
            procs[i].numNT = translator.registNT("num");
            procs[i].strNT = translator.registNT("str");
            procs[i].callXNT = translator.registNT("Ml4jCall");
            procs[i].varUseNT = translator.registNT("Ml4jVarUse");
            procs[i].exprNP = procs[0];
            procs[i].simExNP = procs[1];
            procs[i].factNP = procs[2];
        }
    }

    // Creates the Glob handles by name and kind letter; Dp4Date uses kind Y and is read as a
    // String[] in parseFact, while the rest are used as int arrays.
    private void initGlobals(Translator translator) {
        y_glob = translator.getGlob();
        g_tt_Expr = Glob.Mark("tt", "I");
        g_ct_Expr = Glob.Mark("ct", "I");
        g_errs_Expr = Glob.Mark("errs", "I");
        g_ext_Expr = Glob.Mark("ext", "I");
        g_Dp4Date_Expr = Glob.Mark("Dp4Date", "Y");
        g_ifp_Expr = Glob.Mark("ifp", "I");
    }

    // dispatches to the nonterminal this instance was installed for
    public trgts parse(NonTermT NT, Prs Prs) {
        switch (index) {
            case 0:
                return parseExpr(NT, Prs);
            case 1:
                return parseSimEx(NT, Prs);
            case 2:
                return parseFact(NT, Prs);
            default:
                return new trgts();
        }
    }

    // Instances made here get index -1, so their parse returns an empty trgts; the working
    // instances come from init.
    public Ml4jExpr() {
        index = -1;
    }
}
