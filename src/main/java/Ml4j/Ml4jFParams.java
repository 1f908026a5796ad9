/*
 * Translates formal parameter lists into four generated text fragments. Two instances of the class
 * are installed, one per nonterminal, and parse dispatches on index. Index 0 handles a
 * semicolon-separated list of groups. Index 1 handles one group: comma-separated identifiers, a
 * colon, a type and an optional := default. The list rule opens a fresh ParaCnt counter with
 * Glob.New and frees it on exit; each group reads that counter to number its identifiers and then
 * adds its own count, so groups are meant to be parsed inside a list. Each group also appends its
 * identifiers to VarL and fills the matching Vars slots, and the list concatenates the groups'
 * fragments in source order.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.Flx;
import Dp4.Glob;
import Dp4.List;
import Dp4.List_List;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.OP;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

// Parses formal parameter lists (FPar {";" FPar}) and single parameter groups (id {"," id} ":" Type [":=" Expr]).
public final class Ml4jFParams extends NTprocedure {

    /**
     * Handles to named translator globals, marked in initGlobals; the values behind them are
     * fetched on each parse with Glob.New, Glob.Old and the getOld variants.
     */
    private Glob paraCntGlob;
    private Glob ruleIdGlob;
    private Glob varLGlob;
    private Glob varsGlob;
    private Glob initGlob;
    private Glob ctGlob;
    private Glob ttGlob;
    /**
     * Both instances point these at the same pair, ntps[0] and ntps[1], assigned in init.
     */
    private Ml4jFParams ntpFParams;
    private Ml4jFParams ntpFPar;
    private Translator translatorRef;
    private Glob globRef;
    private NonTerm ntFParams;
    private NonTerm ntFPar;
    private NonTerm ntId;
    private NonTerm ntMl4jType;
    private NonTerm ntMl4jExpr;
    /**
     * Selects the rule in parse: 0 for the parameter list, 1 for a single group; the public
     * constructor's -1 makes parse return an empty result.
     */
    private final int index;

    protected Ml4jFParams(int i) {
        index = i;
    }

    /**
     * Builds a fresh two-element array, the same width as the two slots parseFPar writes into each
     * Vars entry.
     */
    static Object[] y_2411() {
        Object[] _aux = new Object[2];
        return _aux;
    }

    private trgts parseFParams(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        Flex xFPar = new Flex();
        int i = 0, N = 0;
        // ParaCnt is a new one-cell counter registered under paraCntGlob, so the nested groups
        // read and update this cell; Glob.free below releases it on both the success and the
        // failure path.
        int[] ParaCnt = new int[1];
            Glob.New(ParaCnt, paraCntGlob);
            String[] RuleId = (String[]) Glob.getOld(ruleIdGlob);
        // curNT is switched to this rule for the duration of the parse and restored before
        // returning.
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        ParaCnt[0] = 0;
        // xFPar is filled from index 1, and the loop starts at 2 and stops at the first failed
        // repetition, so entries 1..N are the successful groups. Example: for "a:T; b:U" the loop
        // parses b at i=2, fails on ";" at i=3, and N becomes 2.
        xFPar.at(1).val = ntFPar.P.parse(ntFPar, prs);
        if (prs.A) {
            for (i = 2; true; i++) {
                // Each repetition is bracketed by a backtrack mark, so a ";" not followed by a
                // valid group can be undone by the BckTr after the loop.
                prs.SetB();
                    prs.CS(";");
                if (prs.A) {
                    xFPar.at(i).val = ntFPar.P.parse(ntFPar, prs);
                }
                if (! prs.A) break;
                prs.DelB();
            }
            prs.BckTr();
            prs.DelB();
            N = i - 1;
            if (prs.A) {
                OP.WrStr("Parameter");
                OP.ERROR(33);
                prs.A = false;
            }
        }
        if (prs.A) {
            result.trg1 = null;
            // Declares the name array sized by the total identifier count; for RuleId "R" and
            // groups "a,b:T; c:U" ParaCnt is 3, giving "VAR yy1R:ARRAY 3 OF yB.SymbolDesc;\n".
            result.trg1 = Chars.appStr(result.trg1, "VAR yy1");
            result.trg1 = Chars.appStr(result.trg1, RuleId[0]);
            result.trg1 = Chars.appStr(result.trg1, ":ARRAY ");
            result.trg1 = Chars.appInt(result.trg1, ParaCnt[0]);
            result.trg1 = Chars.appStr(result.trg1, " OF yB.SymbolDesc;\n");
            result.trg2 = null;
            // trg2 is one VAR section holding every group's pointer declarations, taken from each
            // group's trg1.
            result.trg2 = Chars.appStr(result.trg2, "VAR ");
            for (i = 1; i <= N; i++) {
                result.trg2 = Chars.appChn(result.trg2, ((trgts) xFPar.at(i).val).trg1);
            }
            result.trg3 = null;
            // trg3 first fetches the id array, then runs each group's ParGet and default code,
            // taken from the groups' trg2.
            result.trg3 = Chars.appStr(result.trg3, "Dp4Param.ParGetID(yy1");
            result.trg3 = Chars.appStr(result.trg3, RuleId[0]);
            result.trg3 = Chars.appStr(result.trg3, ");");
            for (i = 1; i <= N; i++) {
                result.trg3 = Chars.appChn(result.trg3, ((trgts) xFPar.at(i).val).trg2);
            }
            result.trg4 = null;
            // trg4 gathers each group's array assignments, taken from the groups' trg3, in source
            // order.
            for (i = 1; i <= N; i++) {
                result.trg4 = Chars.appChn(result.trg4, ((trgts) xFPar.at(i).val).trg3);
            }
        }
        Glob.free(paraCntGlob);
        translatorRef.curNT = savedNT;
        return result;
    }

    private trgts parseFPar(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        trgts ytMl4jType = null;
        trgts ytMl4jExpr = null;
        Flex xId = new Flex();
        int i = 0, N = 0, O = 0;
        int it = 0, ix = 0;
        String pn = "";
        // VarL, RuleId, Vars, ct and ParaCnt are read from globals opened by enclosing rules;
        // ParaCnt is the cell that parseFParams opened.
        List_List[] VarL = (List_List[]) Glob.Old(varLGlob);
        String[] RuleId = (String[]) Glob.getOld(ruleIdGlob);
        Flx Vars = (Flx) Glob.Oldo(varsGlob);
        Glob.getOldi(initGlob);
        int[] ct = Glob.getOldi(ctGlob);
        int[] ParaCnt = Glob.getOldi(paraCntGlob);
        int[] tt = new int[1];
            // tt is a fresh global for the duration of this group and is freed before returning.
            Glob.New(tt, ttGlob);
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        pn = "Dp4Param";
        xId.at(1).val = ntId.P.parse(ntId, prs);
        if (prs.A) {
            // it saves the counter before this group is counted, so this group's identifiers get
            // array slots it, it+1, and so on.
            it = ParaCnt[0];
            for (i = 2; true; i++) {
                prs.SetB();
                    prs.CS(",");
                if (prs.A) {
                    xId.at(i).val = ntId.P.parse(ntId, prs);
                }
                if (! prs.A) break;
                prs.DelB();
            }
            prs.BckTr();
            prs.DelB();
            N = i - 1;
            if (prs.A) {
                prs.CS(":");
                if (prs.A) {
                    ytMl4jType = ntMl4jType.P.parse(ntMl4jType, prs);
                    if (prs.A) {
                        prs.SetB();
                            prs.CS(":=");
                        if (prs.A) {
                            tt[0] = ct[0];
                            ytMl4jExpr = ntMl4jExpr.P.parse(ntMl4jExpr, prs);
                        }
                        // O records whether a default value was given
                        O = prs.A ? 1 : 0;
                        // Only a failed optional part is backtracked. O is taken before that step
                        // and is 1 only when a default expression was parsed, so ytMl4jExpr is
                        // non-null whenever O is 1.
                        if (!( prs.A )) prs.BckTr();
                        prs.DelB();
                        if (prs.A) {
                            for (i = 1; N >= i; i++) {
                                // Each identifier is appended to VarL, and the Vars entry at the
                                // new list length gets ct in slot 0 and the constant 2 in slot 1.
                                List.Extend(VarL[0], ((trgts) xId.at(i).val).trg0);
                                ix = List.len(VarL[0]);
                                ((Object[]) Vars.at(ix).val)[0] = new Integer(ct[0]);
                                ((Object[]) Vars.at(ix).val)[1] = new Integer(2);
                            }
                            if (prs.A) {
                                // Adds this group's identifier count, so the next group's it and
                                // the list's array size include it; with groups "a,b" then "c" the
                                // second group starts at it=2.
                                ParaCnt[0] = ParaCnt[0] + N;
                            }
                        }
                    }
                }
            }
        }
        if (prs.A) {
            result.trg1 = null;
            // trg1 declares all identifiers of the group with one pointer type; for "a,b" of type
            // INT it is "a,b:POINTER TO RECORD X:INT END;\n".
            result.trg1 = Chars.appChn(result.trg1, ((trgts) xId.at(1).val).trg1);
            for (i = 2; i <= N; i++) {
                result.trg1 = Chars.appStr(result.trg1, ",");
                result.trg1 = Chars.appChn(result.trg1, ((trgts) xId.at(i).val).trg1);
            }
            result.trg1 = Chars.appStr(result.trg1, ":POINTER TO RECORD X:");
            result.trg1 = Chars.appChn(result.trg1, ytMl4jType.trg1);
            result.trg1 = Chars.appStr(result.trg1, " END;\n");
            result.trg2 = null;
            for (i = 1; i <= N; i++) {
                // A ParGet call is emitted for each identifier. When a default is present, a NIL
                // test follows that allocates the record and stores the default expression in X.
                // The test uses the identifier's String form trg0; the other parts use its trg1.
                result.trg2 = Chars.appStr(result.trg2, pn);
                result.trg2 = Chars.appStr(result.trg2, ".ParGet(");
                result.trg2 = Chars.appChn(result.trg2, ((trgts) xId.at(i).val).trg1);
                result.trg2 = Chars.appStr(result.trg2, ");\n");
                if (O != 0) {
                    result.trg2 = Chars.appStr(result.trg2, "IF ");
                    result.trg2 = Chars.appStr(result.trg2, ((trgts) xId.at(i).val).trg0);
                    result.trg2 = Chars.appStr(result.trg2, "=NIL THEN NEW(");
                    result.trg2 = Chars.appChn(result.trg2, ((trgts) xId.at(i).val).trg1);
                    result.trg2 = Chars.appStr(result.trg2, ");");
                    result.trg2 = Chars.appChn(result.trg2, ((trgts) xId.at(i).val).trg1);
                    result.trg2 = Chars.appStr(result.trg2, ".X:=");
                    result.trg2 = Chars.appChn(result.trg2, ytMl4jExpr.trg1);
                    result.trg2 = Chars.appStr(result.trg2, " END;\n");
                }
            }
            result.trg3 = null;
            for (i = 1; i <= N; i++) {
                // Assigns each name to its slot; with RuleId "R", it=0 and ids a,b the lines are
                // "yy1R[0]:= 'a';" and "yy1R[1]:= 'b';".
                result.trg3 = Chars.appStr(result.trg3, "yy1");
                result.trg3 = Chars.appStr(result.trg3, RuleId[0]);
                result.trg3 = Chars.appStr(result.trg3, "[");
                result.trg3 = Chars.appInt(result.trg3, it + i - 1);
                result.trg3 = Chars.appStr(result.trg3, "]:= '");
                result.trg3 = Chars.appChn(result.trg3, ((trgts) xId.at(i).val).trg1);
                result.trg3 = Chars.appStr(result.trg3, "';\n");
            }
        }
        Glob.free(ttGlob);
        translatorRef.curNT = savedNT;
        return result;
    }

    public void init(Translator translator) {
        translator.modNT("Ml4jFPar","Ml4jFParams");
        // Creates one instance per rule and installs them before resolving nonterminal references,
        // then gives both instances the same translator, globals and cross references.
        Ml4jFParams[] ntps = new Ml4jFParams[2];
        for (int i = 0; i < ntps.length; i++) {
            ntps[i] = new Ml4jFParams(i);
        }
        translator.installNT("Ml4jFParams", ntps[0]);
        translator.installNT("Ml4jFPar", ntps[1]);
        for (int i = 0; i < ntps.length; i++) {
            ntps[i].translatorRef = translator;
            ntps[i].initGlobals(translator);
            ntps[i].ntFParams = translator.registNT("Ml4jFParams");
            ntps[i].ntFPar = translator.registNT("Ml4jFPar");
            ntps[i].ntId = translator.registNT("id");
            ntps[i].ntMl4jType = translator.registNT("Ml4jType");
            ntps[i].ntMl4jExpr = translator.registNT("Ml4jExpr");
            ntps[i].ntpFParams = ntps[0];
            ntps[i].ntpFPar = ntps[1];
        }
    }

    private void initGlobals(Translator translator) {
        this.globRef = translator.getGlob();
        // Marks each global name with its type code; init runs this separately for each instance.
        paraCntGlob = Glob.Mark("ParaCnt", "I");
        ruleIdGlob = Glob.Mark("RuleId", "Y");
        varLGlob = Glob.Mark("VarL", "U");
        varsGlob = Glob.Mark("Vars", "X(II)");
        initGlob = Glob.Mark("init", "I");
        ctGlob = Glob.Mark("ct", "I");
        ttGlob = Glob.Mark("tt", "I");
    }

    public trgts parse(NonTermT nt, Prs prs) {
        switch (index) {
            case  0: return parseFParams  (nt, prs);
            case  1: return parseFPar  (nt, prs);
            default: return new trgts();
        }
    }

    public Ml4jFParams() {
        index = -1;
    }
}
