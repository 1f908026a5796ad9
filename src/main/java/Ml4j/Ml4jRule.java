/*
 * Parses one rule of a grammar notation and builds, as text, a Java parsing method that carries
 * out that rule. There are four parse entry points in one class; the int m chooses between them,
 * and init creates one instance for each. y_p_Ml4jRule reads the rule name, optional parameter,
 * GLOBVAR, VAR and LOCAL sections, a source expression, an optional "=>" result expression and any
 * "->" targets. It then joins their texts into trg1. Nested nonterminals share state through
 * Glob-marked globals such as ntL, nt1L, ntxL, srctxt, UsN, UsO and Usc. All parsing uses the Prs
 * protocol: the flag A for success, with SetB, BckTr and DelB to set, rewind and drop marks.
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

// globals : ntL nt1L ntxL ntmL impL HVars tt isSrc VarL Vars RuleId ct srctxt
//           UsN UsO Usc check ext ifp stat
public final class Ml4jRule extends NTprocedure {
  /**
   * Translator set by init; every parse method saves its curNT on entry and restores it before
   * returning.
   */
  private Translator y_translator;
  private Glob y_glob;
  /**
   * Glob handles bound by Glob.Mark in y_init_globals; each parse method reads or rebinds the
   * shared variable behind its handle.
   */
  private Glob y_10ntL;
  private Glob y_10nt1L;
  private Glob y_10ntxL;
  private Glob y_10ntmL;
  private Glob y_10impL;
  private Glob y_10HVars;
  private Glob y_10tt;
  private Glob y_10isSrc;
  private Glob y_10VarL;
  private Glob y_10Vars;
  private Glob y_10RuleId;
  private Glob y_10ct;
  private Glob y_10srctxt;
  private Glob y_10UsN;
  private Glob y_10UsO;
  private Glob y_10Usc;
  private Glob y_10check;
  private Glob y_10ext;
  private Glob y_10ifp;
  private Glob y_10stat;
  /**
   * Nonterminal handles resolved by registNT in init; calling P.parse on a handle runs that
   * nonterminal's parser on the same Prs.
   */
  private NonTerm y_nt_Ml4jRule;  // Ml4jRule
  private NonTerm y_nt_id;  // id
  private NonTerm y_nt_Ml4jFParams;  // Ml4jFParams
  private NonTerm y_nt_Ml4jGlobVars;  // Ml4jGlobVars
  private NonTerm y_nt_Ml4jVars;  // Ml4jVars
  private NonTerm y_nt_Ml4jLocals;  // Ml4jLocals
  private NonTerm y_nt_Ml4jSrcExp;  // Ml4jSrcExp
  private NonTerm y_nt_Ml4jExpr;  // Ml4jExpr
  private NonTerm y_nt_Ml4jTrgExp;  // Ml4jTrgExp
  private NonTerm y_nt_Ml4jVarUse;  // Ml4jVarUse
  private NonTerm y_nt_Ml4jSrcChk;  // Ml4jSrcChk
  private NonTerm y_nt_Ml4jSrcFact;  // Ml4jSrcFact
  private NonTerm y_nt_Ml4jSrcElem;  // Ml4jSrcElem
  /**
   * Point to the four sibling instances built in init; every instance holds the same four
   * references.
   */
  private Ml4jRule y_ntp_Ml4jRule;
  private Ml4jRule y_ntp_Ml4jSrcExp;
  private Ml4jRule y_ntp_Ml4jSrcFact;
  private Ml4jRule y_ntp_Ml4jSrcChk;
  /**
   * Selects the method that parse dispatches to: 0 to 3 are set by init, and -1 comes from the
   * public constructor and falls to parse's default branch.
   */
  private final int m;
  protected Ml4jRule(int _c) {m= _c;}

  /**
   * Returns a new four-slot Object array whose entries are all null.
   */
  static Object[] y_2411() {
    Object[] _aux= new Object[4];
    return _aux;
  }

  /**
   * Returns a new two-slot Object array whose entries are all null.
   */
  static Object[] y_2412() {
    Object[] _aux= new Object[2];
    return _aux;
  }

  /**
   * Parses a whole rule and returns its text as a trgts. trg1 is the full method text. trg2 comes
   * from GLOBVAR, and trg3 and trg4 come from the parameters. On failure, Prs.A is false and trg1
   * stays unset.
   */
  private trgts y_p_Ml4jRule(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg= new trgts();
    trgts yy_id= null;  // id
    trgts yy_Ml4jFParams= null;  // Ml4jFParams
    trgts yy_Ml4jGlobVars= null;  // Ml4jGlobVars
    trgts yy_Ml4jVars= null;  // Ml4jVars
    trgts yy_Ml4jLocals= null;  // Ml4jLocals
    trgts yy_Ml4jSrcExp= null;  // Ml4jSrcExp
    trgts yy_Ml4jExpr= null;  // Ml4jExpr
    Flex yy_x_Ml4jTrgExp= new Flex();  // Ml4jTrgExp
    int i= 0;
    // The o-flags become 1 only when their optional section matched in full; the emission phase
    // reads them to decide which section texts to include.
    int op= 0;  // one parameter present
    int og= 0;  // one global variable present
    int ov= 0;  // one variable present
    int ol= 0;  // one local present
    int os= 0;  // simple result
    // Set to the number of "->" targets parsed; each one produces a trgN slot in the generated
    // method.
    int M= 0;  // number of targets
    int vl= 0;  // var list length
    // Glob.Old picks up values already bound elsewhere. tt and isSrc get fresh cells through
    // Glob.New, so nested parsers see the values set here, and both cells are freed again at the
    // end.
    List_List[] ntL= (List_List[]) Glob.Old(y_10ntL);
    List_List[] nt1L= (List_List[]) Glob.Old(y_10nt1L);
    List_List[] ntxL= (List_List[]) Glob.Old(y_10ntxL);
    List_List[] ntmL= (List_List[]) Glob.Old(y_10ntmL);
    List_List[] impL= (List_List[]) Glob.Old(y_10impL);
    Object[] HVars= Glob.Old(y_10HVars);
    int[] tt= new int[1]; Glob.New(tt, y_10tt);
    int[] isSrc= new int[1]; Glob.New(isSrc, y_10isSrc);
    List_List[] VarL= (List_List[]) Glob.Old(y_10VarL);
    Flx Vars= (Flx) Glob.Oldo(y_10Vars);
    String[] RuleId= (String[]) Glob.getOld(y_10RuleId);
    int[] ct= Glob.getOldi(y_10ct);
    int[] srctxt= Glob.getOldi(y_10srctxt);
    int[] UsN= Glob.getOldi(y_10UsN);
    int[] UsO= Glob.getOldi(y_10UsO);
    int[] Usc= Glob.getOldi(y_10Usc);
    // The result of this read is discarded.
    Glob.getOldi(y_10check);
    // Nested parsers see this call's nonterminal as curNT; the saved y_yNT is put back before the
    // return.
    NonTermT y_yNT= y_translator.curNT; y_translator.curNT= y_NT;
    // These lists start empty for each rule because nested parsers fill them. nt1L and ntxL are
    // read back during emission to declare the yy_ and yy_x_ variables.
    ntL[0]= List.New();
    nt1L[0]= List.New();
    ntxL[0]= List.New();
    // vl marks where this rule's four built-in names i, c, N and O start in VarL; they match the
    // declaration emitted as "int i= 0, c= 1, N= 0, O= 0".
    vl= List.len(VarL[0]);
    List.Extend(VarL[0], "i"); List.Extend(VarL[0], "c");
    List.Extend(VarL[0], "N"); List.Extend(VarL[0], "O");
    // Sets the Vars entries for the four names just appended. For example, with vl= 3 this sets
    // entries 4 to 7, each to the pair (2, 0).
    for (i= vl+1; i <= vl+4; i++) {
      ((Object[]) Vars.at(i).val)[0]= new Integer(2); ((Object[]) Vars.at(i).val)[1]= new Integer(0);
    }
    // Each step runs only if all earlier steps succeeded, so the first failure skips the rest and
    // leaves Prs.A false.
    if (y_Prs.A) {
      // These per-rule counters are reset before anything inside the rule is parsed; nested
      // parsers may raise them, and emission reads srctxt.
      srctxt[0]= 0; UsO[0]= 0; UsN[0]= 0; Usc[0]= 0;
      yy_id= y_nt_id.P.parse(y_nt_id, y_Prs);
      if (y_Prs.A) {
        // RuleId keeps the rule name for the generated header comment and the method name
        // y_p_<name>.
        RuleId[0]= yy_id.trg0;
        List.Unite(ntmL[0], yy_id.trg0);
        // The parameter group "(" params ")" is optional. If it fails, BckTr rewinds to this mark,
        // and DelB drops the mark in either case.
        y_Prs.SetB();
        y_Prs.CS("(");
        if (y_Prs.A) {
          y_Prs.ND();
          yy_Ml4jFParams= y_nt_Ml4jFParams.P.parse(y_nt_Ml4jFParams, y_Prs);
          if (y_Prs.A) {
            y_Prs.CS(")");
            // The import entry is added only when a parameter list was parsed.
            if (y_Prs.A) List.Unite(impL[0], "Dp4Param");
          }
        }
        op= y_Prs.A ? 1 : 0;
        if (!y_Prs.A) y_Prs.BckTr();
        y_Prs.DelB();
        if (y_Prs.A) {
          y_Prs.CS("=");
          if (y_Prs.A) {
            y_Prs.ND();
            // Prints progress to the output before the body of the rule is parsed.
            OP.WrStr("  translating "); OP.WrStr(yy_id.trg0); OP.WrLn();
            y_Prs.SetB();
            // The optional GLOBVAR section uses the same mark, try and rewind pattern; og records
            // whether it matched.
            y_Prs.CS("GLOBVAR");
            if (y_Prs.A) {
              y_Prs.ND();
              yy_Ml4jGlobVars= y_nt_Ml4jGlobVars.P.parse(y_nt_Ml4jGlobVars, y_Prs);
            }
            og= y_Prs.A ? 1 : 0;
            if (!y_Prs.A) y_Prs.BckTr();
            y_Prs.DelB();
            if (y_Prs.A) {
              y_Prs.SetB();
              // The optional VAR section; ov records whether it matched.
              y_Prs.CS("VAR");
              if (y_Prs.A) {
                y_Prs.ND();
                yy_Ml4jVars= y_nt_Ml4jVars.P.parse(y_nt_Ml4jVars, y_Prs);
              }
              ov= y_Prs.A ? 1 : 0;
              if (!y_Prs.A) y_Prs.BckTr();
              y_Prs.DelB();
              if (y_Prs.A) {
                y_Prs.SetB();
                // The optional local section. The trailing ";" has its own inner mark, so a
                // missing semicolon rewinds only that token and not the locals.
                y_Prs.CS("$3LOCAL");
                if (y_Prs.A) {
                  yy_Ml4jLocals= y_nt_Ml4jLocals.P.parse(y_nt_Ml4jLocals, y_Prs);
                  if (y_Prs.A) {
                    y_Prs.SetB();
                    y_Prs.CS(";");
                    if (!y_Prs.A) y_Prs.BckTr();
                    y_Prs.DelB();
                  }
                }
                ol= y_Prs.A ? 1 : 0;
                if (!y_Prs.A) y_Prs.BckTr();
                y_Prs.DelB();
                if (y_Prs.A) {
                  // isSrc is 1 only while the source expression is parsed, and it is cleared right
                  // after a successful parse.
                  isSrc[0]= 1;
                  yy_Ml4jSrcExp= y_nt_Ml4jSrcExp.P.parse(y_nt_Ml4jSrcExp, y_Prs);
                  if (y_Prs.A) {
                    isSrc[0]= 0;
                    y_Prs.SetB();
                    y_Prs.CS("=>");
                    if (y_Prs.A) {
                      // tt and ct get the value 4 only after the source expression and before the
                      // "=>" expression. Ml4jSrcChk reports ERROR(3) whenever ct is nonzero and
                      // not 2.
                      tt[0]= 4;
                      ct[0]= 4;
                      yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
                    }
                    // os is 1 only when "=>" and its expression both matched.
                    os= y_Prs.A ? 1 : 0;
                    if (!y_Prs.A) y_Prs.BckTr();
                    y_Prs.DelB();
                    if (y_Prs.A) {
                      // Each iteration tries "->" plus one target and stores it in slot i, with
                      // the target index placed in HVars[2]. The first failing iteration ends the
                      // loop, and its mark is rewound. For example, with two targets, i reaches 3
                      // on the failing try and M= 2.
                      i= 0;
                      do {
                        i++;
                        y_Prs.SetB();
                        y_Prs.CS("->");
                        if (y_Prs.A) {
                          y_Prs.ND();
                          HVars[2]= new Integer(i);
                          yy_x_Ml4jTrgExp.at(i).val= y_nt_Ml4jTrgExp.P.parse(y_nt_Ml4jTrgExp, y_Prs);
                        }
                        if (!y_Prs.A) break;
                        y_Prs.DelB();
                      } while (true);
                      y_Prs.BckTr();
                      y_Prs.DelB();
                      M= i - 1;
                      // A rule must end with "."; this is checked only after the optional parts.
                      if (y_Prs.A) y_Prs.CS(".");
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Emission phase: builds the generated method as a character chain in fixed order. This is the
    // header, the declarations, the section setup, the source code, the result and target block,
    // the section teardown, and the return.
    if (y_Prs.A) {
      y_0tg.trg1= null;
      // The VAR section's trg2 text is placed before the method header, outside the method.
      if (ov != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jVars.trg2);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n//------------------------ ");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, " ------------------------\n");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "private Dp4.trgts y_p_");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "(Dp4.NonTermT y_NT, Dp4.Prs y_Prs){\n");
      // appXBeg and appXEnd wrap the string "I +" as a marked segment rather than plain text; the
      // same wrapping recurs below with "I -", "I 2" and "I 1".
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      // The generated method declares _c here, which the c == 2 form of Ml4jSrcExp assigns, and
      // y_CHAR, which the srctxt lines assign.
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "String y_SYM;\nchar y_CHAR;\nDp4.trgts y_0tg= new Dp4.trgts();\nint _c=0;\n");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Dp4.NonTermT y_yNT;\nDp4.tNode y_TXT;\n");
      // Declares one "yy_<name>=null" trgts variable for each nt1L entry, with a comma before
      // every entry after the first. A line break comes before entries 4, 8 and so on; with five
      // entries, the break falls between the third and the fourth.
      if (List.len(nt1L[0]) != 0) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Dp4.trgts ");
        for (i= 1; i <= List.len(nt1L[0]); i++) {
          if (i != 1)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ",");
          if (i % 4 == 0)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n         ");
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "yy_");
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(nt1L[0], i));
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "=null");
        }
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
      }
      // Same pattern for ntxL, declaring "yy_x_<name>= new Dp4.Flex()" with a line break before
      // entries 6, 12 and so on.
      if (List.len(ntxL[0]) != 0) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Dp4.Flex ");
        for (i= 1; i <= List.len(ntxL[0]); i++) {
          if (i != 1)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ", ");
          if (i % 6 == 0)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n       ");
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "yy_x_");
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(ntxL[0], i));
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= new Dp4.Flex()");
        }
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
      }
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "int i= 0, c= 1, N= 0, O= 0;\n");
      // The section texts go in this order: parameter declarations, then VAR, then GLOBVAR. The
      // srctxt position variables are declared only if a nested parser set srctxt.
      if (op != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jFParams.trg2);
      if (ov != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jVars.trg1);
      if (og != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jGlobVars.trg1);
      if (srctxt[0] != 0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Dp4.SourcePos yysrctxt1, yysrctxt2;\n");
      // The generated method saves and restores curNT the same way this method does.
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\ny_yNT= y_translator.curNT; y_translator.curNT= y_NT;\n");
      if (op != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jFParams.trg3);
      if (ol != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jLocals.trg1);
      // When srctxt is set, the source code is bracketed by two position captures, yysrctxt1
      // before it and yysrctxt2 after it.
      if (srctxt[0] != 0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_CHAR= y_Prs.AC(); yysrctxt1= y_Prs.I.GetPos();\n");
      y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jSrcExp.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
      if (srctxt[0] != 0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_CHAR= y_Prs.AC(); yysrctxt2= y_Prs.I.GetPos();\n");
      // The result block is emitted only when there is a "=>" expression (os) or at least one
      // target (M). It is guarded by the success flag of the generated parse.
      if ((M+os) != 0) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (y_Prs.A) {\n");
        y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
        y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
        if (os != 0) {
          // trg2 of the result expression is emitted before the assignment to trg0, which uses its
          // trg1.
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg2);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg0= ");
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
        }
        y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I 2");
        y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
        // For each target i, emits a header comment, resets y_0tg.trg<i> to null and then appends
        // that target's text. For example, M= 2 fills trg1 and trg2.
        for (i= 1; i <= M; i++) {
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "//------------------------- target no ");
          y_0tg.trg1= Chars.appInt(y_0tg.trg1, i);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, " ------------------------\n");
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
          y_0tg.trg1= Chars.appInt(y_0tg.trg1, i);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= null;\n");
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts) (yy_x_Ml4jTrgExp.at(i).val)).trg1);
        }
        y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
        y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n}\n");
      }
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      // The GLOBVAR and LOCAL teardown texts follow the result block, so they run on both success
      // and failure paths of the generated method.
      if (og != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jGlobVars.trg4);
      if (ol != 0) y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jLocals.trg2);
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I 2");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_translator.curNT= y_yNT;\nreturn y_0tg;\n");
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I 1");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n\n");
      // These parts are for the caller: trg2 carries the GLOBVAR trg3, and trg3 and trg4 carry the
      // parameters' trg4 and trg1. Each is null when its section is absent.
      y_0tg.trg2= null;
      if (og != 0) y_0tg.trg2= Chars.appChn(y_0tg.trg2, yy_Ml4jGlobVars.trg3);
      y_0tg.trg3= null;
      if (op != 0) y_0tg.trg3= Chars.appChn(y_0tg.trg3, yy_Ml4jFParams.trg4);
      y_0tg.trg4= null;
      if (op != 0) y_0tg.trg4= Chars.appChn(y_0tg.trg4, yy_Ml4jFParams.trg1);
    }
    // The cells for tt and isSrc created on entry are freed on every path, including failure.
    Glob.free(y_10tt); Glob.free(y_10isSrc);
    y_translator.curNT= y_yNT;
    return y_0tg;
  }

  /**
   * Parses a source expression: an optional alternative header, then one factor, then any number
   * of "|" factors. c records the header form: 1 is "//", 2 is "/" var check "/", 3 is "/" expr
   * check "/", and 4 means no header. With more than one factor, it emits choice code that suits
   * c.
   */
  private trgts y_p_Ml4jSrcExp(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg= new trgts();
    trgts yy_Var= null;  // Ml4jVarUse
    trgts yy_Ml4jSrcChk= null;  // Ml4jSrcChk
    trgts yy_Ml4jExpr= null;  // Ml4jExpr
    trgts yy_SrcF= null;  // Ml4jSrcFact
    Flex yy_x_Ml4jSrcFact= new Flex();  // Ml4jSrcFact
    int i= 0;
    int c= 1;  // alternative
    int N= 0;  // number of factors
    int usN= 0;  // used symbols before
    int usO= 0;  // used symbols before
    int exl= 0;  // external status
    int[] Usc= Glob.getOldi(y_10Usc);
    int[] UsN= Glob.getOldi(y_10UsN);
    int[] UsO= Glob.getOldi(y_10UsO);
    int[] ext= Glob.getOldi(y_10ext);
    NonTermT y_yNT= y_translator.curNT; y_translator.curNT= y_NT;
    // Saves the used-symbol counts so that each "|" alternative is parsed starting from the same
    // UsN and UsO.
    usN= UsN[0]; usO= UsO[0];
    y_Prs.SetB();
    // The header forms are tried in order by falling through. A failed case rewinds to the shared
    // mark and tries the next one. "//" must come before "/" because both start with "/". Case 4
    // consumes no input and checks only Prs.A, and default sets failure with c= 0.
    switch (1) {
      case 1:
        y_Prs.CS("/");
        if (y_Prs.A) {
          y_Prs.CS("/");
          if (y_Prs.A) y_Prs.ND();
        }
        c=1;
        if (y_Prs.A) break;
        y_Prs.BckTr();
      case 2:
        y_Prs.CS("/");
        if (y_Prs.A) {
          yy_Var= y_nt_Ml4jVarUse.P.parse(y_nt_Ml4jVarUse, y_Prs);
          if (y_Prs.A) {
            // The value of ext after the variable use is kept; during emission it decides whether
            // the variable receives _c directly or as an Integer.
            exl= ext[0];
            yy_Ml4jSrcChk= y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk, y_Prs);
            if (y_Prs.A) {
              y_Prs.CS("/");
              if (y_Prs.A) y_Prs.ND();
            }
          }
        }
        c=2;
        if (y_Prs.A) break;
        y_Prs.BckTr();
      case 3:
        y_Prs.CS("/");
        if (y_Prs.A) {
          yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
          if (y_Prs.A) {
            yy_Ml4jSrcChk= y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk, y_Prs);
            if (y_Prs.A) {
              y_Prs.CS("/");
              if (y_Prs.A) y_Prs.ND();
            }
          }
        }
        c=3;
        if (y_Prs.A) break;
        y_Prs.BckTr();
      case 4:
        c=4;
        if (y_Prs.A) break;
        y_Prs.BckTr();
      default:
        y_Prs.A= false;
        c= 0;
        break;
    }
    if (!y_Prs.A) {
      y_Prs.BckTr();
      y_Prs.A= false;
    }
    y_Prs.DelB();
    if (y_Prs.A) {
      // The first factor is required. The loop then collects each "|" factor into slots 1 to N,
      // ending at the first failed try. For example, "a | b | c" gives N= 2.
      yy_SrcF= y_nt_Ml4jSrcFact.P.parse(y_nt_Ml4jSrcFact, y_Prs);
      if (y_Prs.A) {
        i= 0;
        do {
          i++;
          y_Prs.SetB();
          y_Prs.CS("|");
          if (y_Prs.A) {
            y_Prs.ND();
            UsN[0]= usN; UsO[0]= usO;
            yy_x_Ml4jSrcFact.at(i).val= y_nt_Ml4jSrcFact.P.parse(y_nt_Ml4jSrcFact, y_Prs);
          }
          if (!y_Prs.A) break;
          y_Prs.DelB();
        } while (true);
        y_Prs.BckTr();
        y_Prs.DelB();
        N= i - 1;
        if (y_Prs.A) {
          y_Prs.SetB();
          // When there are several alternatives and no header, Usc counts the occurrence; Usc is
          // reset for each rule. From the second such occurrence in a rule, WARNING(24) is issued
          // at the logged position. Both tests run under their own SetB marks and are rewound by
          // BckTr when false.
          y_Prs.A= N > 0 && c == 4;
          if (y_Prs.A) {
            Usc[0]++;
            y_Prs.SetB();
            y_Prs.A= Usc[0] > 1;
            if (y_Prs.A) {
              if (OP.WARNON()) { y_Prs.I.LogPos(); }
              OP.WARNING(24);
            }
            if (!y_Prs.A) y_Prs.BckTr();
            if (!y_Prs.A) {
              y_Prs.BckTr();
              y_Prs.A= false;
            }
            y_Prs.DelB();
          }
          if (!y_Prs.A) y_Prs.BckTr();
          if (!y_Prs.A) {
            y_Prs.BckTr();
            y_Prs.A= false;
          }
          y_Prs.DelB();
        }
      }
    }
    if (y_Prs.A) {
      y_0tg.trg1= null;
      // A single factor needs no choice code, so its text is used as it stands.
      if (N == 0) {
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_SrcF.trg1);
      }else {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "//*++ case ++*/\n  ");
        // Forms 1, 2 and 4 open a mark in the generated code, and forms 2 and 4 also open a block.
        // Form 3 opens neither, because it picks a branch by value instead of by backtracking.
        switch (c) {
          case 1:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_Prs.SetB();");
            break;
          case 2:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_Prs.SetB();\n{");
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
            break;
          case 4:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_Prs.SetB();\n{");
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
            break;
        }
        if (c != 1) {
          y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
          y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
          // Forms 2 and 4 emit switch (1), which falls through the alternatives in order; form 3
          // switches on the value of the expression.
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "switch (");
          switch (c) {
            case 2:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "1");
              break;
            case 3:
              y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1);
              break;
            case 4:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "1");
              break;
          }
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "){");
          y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
          y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n     case 1: ");
        }
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_SrcF.trg1);
        if (c != 1) {
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n           ");
          switch (c) {
            case 2:
              // Form 2 records which alternative won in _c, and form 4 records it in c. On failure
              // the code rewinds and falls into the next case.
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "_c=1; if (y_Prs.A) break; else y_Prs.BckTr();");
              break;
            case 3:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, " break;");
              break;
            case 4:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "c=1; if (y_Prs.A) break; else y_Prs.BckTr();");
              break;
          }
        }
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
        if (c != 1) {
          // Case k+1 holds alternative k. For example, with N= 2 in form 4, case 1 sets c=1, case
          // 2 sets c=2 and case 3 sets c=3, and the first that succeeds breaks out.
          for (i= 1; i <= N; i++) {
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "     case ");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, i+1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ": ");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts) (yy_x_Ml4jSrcFact.at(i).val)).trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n           ");
            switch (c) {
              case 2:
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "_c=");
                y_0tg.trg1= Chars.appInt(y_0tg.trg1, i+1);
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "; if (y_Prs.A) break; else y_Prs.BckTr();");
                break;
              case 3:
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, " break;");
                break;
              case 4:
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "c=");
                y_0tg.trg1= Chars.appInt(y_0tg.trg1, i+1);
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "; if (y_Prs.A) break; else y_Prs.BckTr();");
                break;
            }
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
          }
        }
        if (c != 1) {
          // The default branch marks failure. Forms 2 and 4 also reset their index to 0, and form
          // 3 logs the position and reports ERROR(14).
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "     default: y_Prs.A= false;");
          switch (c) {
            case 2:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "_c=0;");
              break;
            case 3:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_Prs.I.LogPos();Dp4.OP.ERROR(14);");
              break;
            case 4:
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "c=0;");
              break;
          }
          y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
          y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
        }
        switch (c) {
          case 1:
            // Form 1 needs no switch: each further alternative runs only if everything before it
            // failed, after rewinding to the mark. The whole choice fails only after the last one.
            for (i= 1; i <= N; i++) {
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (!y_Prs.A){ y_Prs.BckTr();");
              y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
              y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
              y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts) (yy_x_Ml4jSrcFact.at(i).val)).trg1);
              y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
              y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n}\n");
            }
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (!y_Prs.A) {y_Prs.BckTr(); y_Prs.A= false;}\ny_Prs.DelB();");
            break;
          case 2:
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n   if (y_Prs.A) ");
            // When exl is 0, the variable's trg1 receives _c; when exl is 1, its trg2 receives new
            // Integer(_c). A failed choice rewinds and stays failed.
            switch (exl+1) {
              case 1:
                y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Var.trg1);
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= _c;");
                break;
              case 2:
                y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Var.trg2);
                y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= new Integer(_c);");
                break;
            }
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, " else {y_Prs.BckTr();y_Prs.A= false;}");
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n}\ny_Prs.DelB();");
            break;
          case 3:
            // Form 3 closes only its switch, because it opened no mark or block.
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "  } ");
            break;
          case 4:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n   if (!y_Prs.A) {y_Prs.BckTr(); y_Prs.A= false;}");
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n}\ny_Prs.DelB();");
            break;
        }
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "     //*-- case end --*/\n");
      }
    }
    y_translator.curNT= y_yNT;
    return y_0tg;
  }

  /**
   * Parses one or more source elements and joins their texts. An element is wrapped in an "if
   * (y_Prs.A) {" guard when the element before it left ifp nonzero. ends counts the guards so that
   * the matching closing braces can be emitted after the last element.
   */
  private trgts y_p_Ml4jSrcFact(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg= new trgts();
    Flex yy_x_Ml4jSrcElem= new Flex();  // Ml4jSrcElem
    int i= 0;
    int N= 0;  // number of elements
    int ends= 0;  // number of blocks to close
    // oif slot i holds the ifp value left by element i-1; slot 1 is 0, so the first element is
    // never guarded.
    Flx oif= new Flx(null);
    // ifp is a fresh shared cell, set to 1 before each element so that the element's parser can
    // clear it; it is freed before the return.
    int[] ifp= new int[1]; Glob.New(ifp, y_10ifp);
    int[] stat= Glob.getOldi(y_10stat);
    NonTermT y_yNT= y_translator.curNT; y_translator.curNT= y_NT;
    ends= 0; oif.at(1).val= new Integer(0);
    i= 0;
    do {
      i++;
      y_Prs.SetB();
      ifp[0]= 1;
      yy_x_Ml4jSrcElem.at(i).val= y_nt_Ml4jSrcElem.P.parse(y_nt_Ml4jSrcElem, y_Prs);
      if (y_Prs.A) {
        oif.at(i+1).val= new Integer(ifp[0]);
        // ends adds the flag of the element before this one. For example, with flags 1, 0 and 1 on
        // three elements, only element 2 is guarded and ends= 1.
        ends= ends + ((Integer) (oif.at(i).val)).intValue();
      }
      if (!y_Prs.A) break;
      y_Prs.DelB();
    } while (true);
    y_Prs.BckTr();
    y_Prs.DelB();
    N= i - 1;
    if (y_Prs.A) {
      y_0tg.trg1= null;
      for (i= 1; i <= N; i++) {
        // The guards and closing braces are emitted only when stat is not 1. A newline follows
        // each element whenever stat is not 0.
        if (1-stat[0] != 0) {
          if (i > 1)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
          if (((Integer) (oif.at(i).val)).intValue() != 0) {
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (y_Prs.A) {\n");
            y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
            y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
          }
        }
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts) (yy_x_Ml4jSrcElem.at(i).val)).trg1);
        if (stat[0] != 0)
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
      }
      if (1-stat[0] != 0) {
        if (ends != 0)
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
        // Emits one "I -" marker per open guard, then the closing braces, with a line break after
        // every 20th brace.
        for (i= 1; i <= ends; i++) {
          y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
          y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
        }
        for (i= 1; i <= ends; i++) {
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "} ");
          if (i % 20 == 0)
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
        }
      }
    }
    Glob.free(y_10ifp);
    y_translator.curNT= y_yNT;
    return y_0tg;
  }

  /**
   * Consumes no input and returns an empty trgts. When ct is nonzero and not 2, it logs the
   * position and reports ERROR(3); the Prs.A it leaves is that condition, and it rewinds when the
   * condition is false.
   */
  private trgts y_p_Ml4jSrcChk(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg= new trgts();
    int[] ct= Glob.getOldi(y_10ct);
    NonTermT y_yNT= y_translator.curNT; y_translator.curNT= y_NT;
    y_Prs.SetB();
    y_Prs.A= (ct[0] != 0) && (ct[0] != 2);
    if (y_Prs.A) {
      y_Prs.I.LogPos();
      OP.ERROR(3);
    }
    if (!y_Prs.A) y_Prs.BckTr();
    y_Prs.DelB();
    y_translator.curNT= y_yNT;
    return y_0tg;
  }

  /**
   * Links the three helper nonterminals to Ml4jRule through modNT, then installs four instances,
   * with m 0 to 3, under the four names. Each instance then gets the translator, its global
   * handles, every nonterminal handle and references to all four siblings. This must run before
   * parse is called, since all those fields start null.
   */
  public void init(Translator y_Translator) {
    y_Translator.modNT("Ml4jSrcExp", "Ml4jRule");
    y_Translator.modNT("Ml4jSrcFact", "Ml4jRule");
    y_Translator.modNT("Ml4jSrcChk", "Ml4jRule");
    Ml4jRule[] y_ntp_= new Ml4jRule[4];
    for (int i= 0; i < y_ntp_.length; i++)
      y_ntp_[i]= new Ml4jRule(i);
    y_Translator.installNT("Ml4jRule", y_ntp_[0]);
    y_Translator.installNT("Ml4jSrcExp", y_ntp_[1]);
    y_Translator.installNT("Ml4jSrcFact", y_ntp_[2]);
    y_Translator.installNT("Ml4jSrcChk", y_ntp_[3]);
    for (int i= 0; i < y_ntp_.length; i++) {
      y_ntp_[i].y_translator= y_Translator;
      y_ntp_[i].y_init_globals(y_Translator);
      y_ntp_[i].y_nt_Ml4jRule= y_Translator.registNT("Ml4jRule");
      y_ntp_[i].y_nt_id= y_Translator.registNT("id");
      y_ntp_[i].y_nt_Ml4jFParams= y_Translator.registNT("Ml4jFParams");
      y_ntp_[i].y_nt_Ml4jGlobVars= y_Translator.registNT("Ml4jGlobVars");
      y_ntp_[i].y_nt_Ml4jVars= y_Translator.registNT("Ml4jVars");
      y_ntp_[i].y_nt_Ml4jLocals= y_Translator.registNT("Ml4jLocals");
      y_ntp_[i].y_nt_Ml4jSrcExp= y_Translator.registNT("Ml4jSrcExp");
      y_ntp_[i].y_nt_Ml4jExpr= y_Translator.registNT("Ml4jExpr");
      y_ntp_[i].y_nt_Ml4jTrgExp= y_Translator.registNT("Ml4jTrgExp");
      y_ntp_[i].y_nt_Ml4jVarUse= y_Translator.registNT("Ml4jVarUse");
      y_ntp_[i].y_nt_Ml4jSrcChk= y_Translator.registNT("Ml4jSrcChk");
      y_ntp_[i].y_nt_Ml4jSrcFact= y_Translator.registNT("Ml4jSrcFact");
      y_ntp_[i].y_nt_Ml4jSrcElem= y_Translator.registNT("Ml4jSrcElem");
      y_ntp_[i].y_ntp_Ml4jRule= y_ntp_[0];
      y_ntp_[i].y_ntp_Ml4jSrcExp= y_ntp_[1];
      y_ntp_[i].y_ntp_Ml4jSrcFact= y_ntp_[2];
      y_ntp_[i].y_ntp_Ml4jSrcChk= y_ntp_[3];
    }
  }


  /**
   * Binds each shared variable by name through Glob.Mark, passing the type string given with it;
   * these handles are what the parse methods use with Glob.Old, New, getOldi and free.
   */
  private void y_init_globals(Translator y_Translator) {
    y_glob= y_Translator.getGlob();
    y_10ntL= Glob.Mark("ntL", "U");
    y_10nt1L= Glob.Mark("nt1L", "U");
    y_10ntxL= Glob.Mark("ntxL", "U");
    y_10ntmL= Glob.Mark("ntmL", "U");
    y_10impL= Glob.Mark("impL", "U");
    y_10HVars= Glob.Mark("HVars", "(IIII)");
    y_10tt= Glob.Mark("tt", "I");
    y_10isSrc= Glob.Mark("isSrc", "I");
    y_10VarL= Glob.Mark("VarL", "U");
    y_10Vars= Glob.Mark("Vars", "X(II)");
    y_10RuleId= Glob.Mark("RuleId", "Y");
    y_10ct= Glob.Mark("ct", "I");
    y_10srctxt= Glob.Mark("srctxt", "I");
    y_10UsN= Glob.Mark("UsN", "I");
    y_10UsO= Glob.Mark("UsO", "I");
    y_10Usc= Glob.Mark("Usc", "I");
    y_10check= Glob.Mark("check", "I");
    y_10ext= Glob.Mark("ext", "I");
    y_10ifp= Glob.Mark("ifp", "I");
    y_10stat= Glob.Mark("stat", "I");

  }

  /**
   * Sends the call to the rule parser chosen by m; any other m yields an empty trgts without
   * reading input.
   */
  public trgts parse(NonTermT NT, Prs Prs) {
    switch (m) {
      case 0:
        return y_p_Ml4jRule(NT, Prs);  // Ml4jRule
      case 1:
        return y_p_Ml4jSrcExp(NT, Prs);  // Ml4jSrcExp
      case 2:
        return y_p_Ml4jSrcFact(NT, Prs);  // Ml4jSrcFact
      case 3:
        return y_p_Ml4jSrcChk(NT, Prs);  // Ml4jSrcChk
      default:
        return new trgts();
    }
  }

  /**
   * An instance made this way has m= -1, so its parse returns an empty trgts; parsing instances
   * come from init.
   */
  public Ml4jRule() {m= -1;}
}
