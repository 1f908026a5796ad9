/*
 * Parses a small template notation by recursive descent over three rules and returns, in
 * trgts.trg1, Java statements that append text to y_0tg.trgN, with N taken from the shared
 * HVars[2]. init builds one instance per rule, distinguished by m, installs them with the
 * Translator and links each to the others, so parse on any instance runs its own rule and
 * recursion goes through the registered NonTerm handles. A TrgExp is one or more TrgFacts
 * separated by "|", a TrgFact is a run of TrgElems, and a TrgElem is a literal, loop, condition,
 * if-else, group, bracketed block, source-text keyword or expression. Each rule saves
 * Translator.curNT, sets it to its own NonTermT and restores it before returning, and reads Prs.A
 * after each step to learn whether that step matched.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.Glob;
import Dp4.List_List;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

public final class Ml4jTrgExp extends NTprocedure {

  /**
   * Handles returned by Glob.Mark in y_init_globals; y_p_Ml4jTrgElem resolves them to the current
   * global values on each call.
   */
  private Glob        y_10HVars, y_10ntL, y_10tt, y_10srctxt, y_10ct, 
                      y_10isSrc;
  /**
   * Links to the three rule instances, set by init so that every instance points at the same trio.
   */
  private Ml4jTrgExp  y_ntp_Ml4jTrgExp, y_ntp_Ml4jTrgFact, y_ntp_Ml4jTrgElem;
  private Translator  y_translator;
  private Glob        y_glob;
  /**
   * Handles from Translator.registNT for every nonterminal these rules call, including str, id and
   * Ml4jExpr, whose parsing is not done here.
   */
  private NonTerm     y_nt_Ml4jTrgExp, y_nt_Ml4jExpr, y_nt_Ml4jTrgFact, 
                      y_nt_Ml4jTrgElem, y_nt_str, y_nt_id;
  /**
   * Selects the rule parse runs: 0 TrgExp, 1 TrgFact, 2 TrgElem, and -1 from the public
   * constructor, which yields an empty trgts.
   */
  private final int   m;

  /**
   * Used by init to create the rule instances, each with its fixed rule index.
   */
  protected Ml4jTrgExp(int i) {m= i;}
  /**
   * Returns a new four-slot Object array whose slots are all null.
   */
  static Object[] y_2411() {
    Object[] _aux = new Object[4];
    return _aux;
  } //y_2411

  /**
   * Parses an optional "/" Ml4jExpr "/" selector, one TrgFact and any number of "|" TrgFact
   * alternatives, then emits either the lone factor's text or a Java switch over all factors. For
   * "/k/ a | b" the result is "switch (k){ \n  case 1: " + a + "break;\n case 2: " + b + "break;\n
   * } "; without a selector the switch tests c.
   */
  private trgts y_p_Ml4jTrgExp(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg = new trgts();
    trgts yy_Ml4jExpr = null;
    // Holds parsed factors at 1-based positions: slot 1 is the first factor, slot i+1 the i-th
    // alternative after "|".
    Flex yy_x_Ml4jTrgFact = new Flex();
    int i=0, count=0, opt=0;
    NonTermT y_yNT = y_translator.curNT;
    y_translator.curNT= y_NT;
    // opt records whether the whole "/" Expr "/" selector matched; if any part fails, BckTr is
    // called before the first factor is tried.
    y_Prs.SetB();
    y_Prs.CS("/");
    if (y_Prs.A) {
      yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
      if (y_Prs.A) y_Prs.CS("/");
    }
    opt= y_Prs.A?1:0;
    if (!y_Prs.A) y_Prs.BckTr();
    y_Prs.DelB();
    if (y_Prs.A) {
      yy_x_Ml4jTrgFact.at(1).val= y_nt_Ml4jTrgFact.P.parse(y_nt_Ml4jTrgFact, y_Prs);
      if (y_Prs.A) {
        // Each pass tries one more "|" factor into slot i+1; the first failure is rolled back and
        // count becomes the number that succeeded, so "a" gives 0 and "a | b | c" gives 2.
        for (i=0;;) {
          i++;
          y_Prs.SetB();
          y_Prs.CS("|");
          if (y_Prs.A)
            yy_x_Ml4jTrgFact.at(i+1).val= y_nt_Ml4jTrgFact.P.parse(y_nt_Ml4jTrgFact, y_Prs);
          if (!y_Prs.A) {
            y_Prs.BckTr();
            y_Prs.DelB();
            count= i-1;
            break;
          }
          else y_Prs.DelB();
        } //for
      } //if
    } //if
    // With count 0 no switch is written and the result is only the first factor's text; cases are
    // numbered from 1, so the i-th alternative becomes case i+1.
    if (y_Prs.A) {
      {
        y_0tg.trg1= null;
        if (count!=0) {
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "switch (");
          switch(opt+1) {
            case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "c"); break;
            case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1); break;
            default: break;
          } //switch
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "){ \n  case 1: ");
        } //if
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts)yy_x_Ml4jTrgFact.at(1).val).trg1);
        if (count!=0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "break;\n");
        for (i=1; i<=count; i++) {
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, " case ");
          y_0tg.trg1= Chars.appInt(y_0tg.trg1, i+1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, ": ");
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts)yy_x_Ml4jTrgFact.at(i+1).val).trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "break;\n");
        } //for
        if (count!=0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, " } ");
      }
    } //if
    y_translator.curNT= y_yNT;
    return y_0tg;
  } //y_p_Ml4jTrgExp

  /**
   * Parses TrgElems one after another until one fails, rolls back that failed attempt with BckTr,
   * then joins the matched texts with a newline after each. Three elements x, y, z give
   * "x\ny\nz\n"; with no element trg1 stays null.
   */
  private trgts y_p_Ml4jTrgFact(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg = new trgts();
    Flex yy_x_Ml4jTrgElem = new Flex();
    int i=0, count=0;
    NonTermT y_yNT = y_translator.curNT;
    y_translator.curNT= y_NT;
    for (i=0;;) {
      i++;
      y_Prs.SetB();
      yy_x_Ml4jTrgElem.at(i).val= y_nt_Ml4jTrgElem.P.parse(y_nt_Ml4jTrgElem, y_Prs);
      if (!y_Prs.A) {
        y_Prs.BckTr();
        y_Prs.DelB();
        // count is one less than i because the i-th attempt is the one that failed.
        count= i-1;
        break;
      }
      else y_Prs.DelB();
    } //for
    if (y_Prs.A) {
      {
        y_0tg.trg1= null;
        for (i=1; i<=count; i++) {
          y_0tg.trg1= Chars.appChn(y_0tg.trg1, ((trgts)yy_x_Ml4jTrgElem.at(i).val).trg1);
          y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\n");
        } //for
      }
    } //if
    y_translator.curNT= y_yNT;
    return y_0tg;
  } //y_p_Ml4jTrgFact

  /**
   * Tries eight element forms in fixed order, the first that parses wins and alt records which
   * one, then consumes trailing semicolons and builds the Java text for that form. It reads the
   * shared globals HVars, srctxt, ct and isSrc, and pushes a fresh tt that is released before
   * returning.
   */
  private trgts y_p_Ml4jTrgElem(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg = new trgts();
    int _c = 0;
    trgts yy_str = null, yy_ix = null, yy_EI = null, yy_Ml4jExpr = null, 
          yy_Ml4jTrgExp = null, yy_Ml4jTrgFact = null, yy_EP = null;

    int i=0, alt=1, opt=0, kind=0, semis=0;
    int oi=0, oa=0, oe=0;
    Object[] HVars= Glob.Old(y_10HVars);
    List_List[] ntL= (List_List[])Glob.Old(y_10ntL);
    // Glob.New installs a new tt for the length of this call and Glob.free(y_10tt) before the
    // return removes it; the two must stay paired, so no return may be added between them.
    int[] tt= new int[1]; Glob.New(tt, y_10tt);
    int[] srctxt= Glob.getOldi(y_10srctxt);
    int[] ct= Glob.getOldi(y_10ct);
    int[] isSrc= Glob.getOldi(y_10isSrc);
    NonTermT y_yNT = y_translator.curNT;
    y_translator.curNT= y_NT;
        tt[0]= 0;
    y_Prs.Skip();
    y_Prs.SetB();
    // try the alternatives in order; the first that parses wins
    label_1: {
      alt=1;
      yy_str= y_nt_str.P.parse(y_nt_str, y_Prs);
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // Loop form "{" ["/" [id] ["=" expr] [".." expr] "/"] TrgExp "}"; oi, oa and oe record which
      // of the three inner parts matched and opt whether the slash part did.
      alt=2;
      y_Prs.CS("{");
      if (y_Prs.A) {
        y_Prs.SetB();
        y_Prs.CS("/");
        if (y_Prs.A) {
          y_Prs.SetB();
          yy_ix= y_nt_id.P.parse(y_nt_id, y_Prs);
          oi= y_Prs.A?1:0;
          if (!y_Prs.A) y_Prs.BckTr();
          y_Prs.DelB();
          if (y_Prs.A) {
            y_Prs.SetB();
            y_Prs.CS("=");
            if (y_Prs.A)
              yy_EI= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
            oa= y_Prs.A?1:0;
            if (!y_Prs.A) y_Prs.BckTr();
            y_Prs.DelB();
            if (y_Prs.A) {
              y_Prs.SetB();
              y_Prs.CS("..");
              if (y_Prs.A)
                yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
              oe= y_Prs.A?1:0;
              if (!y_Prs.A) y_Prs.BckTr();
              y_Prs.DelB();
              if (y_Prs.A) y_Prs.CS("/");
            } //if
          } //if
        } //if
        opt= y_Prs.A?1:0;
        if (!y_Prs.A) y_Prs.BckTr();
        y_Prs.DelB();
        if (y_Prs.A) {
          yy_Ml4jTrgExp= y_nt_Ml4jTrgExp.P.parse(y_nt_Ml4jTrgExp, y_Prs);
          if (y_Prs.A) y_Prs.CS("}");
        } //if
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // Condition form "[" ["/" expr "/"] TrgExp "]"; opt records whether the slash expression
      // matched.
      alt=3;
      y_Prs.CS("[");
      if (y_Prs.A) {
        y_Prs.SetB();
        y_Prs.CS("/");
        if (y_Prs.A) {
          yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
          if (y_Prs.A) y_Prs.CS("/");
        } //if
        opt= y_Prs.A?1:0;
        if (!y_Prs.A) y_Prs.BckTr();
        y_Prs.DelB();
        if (y_Prs.A) {
          yy_Ml4jTrgExp= y_nt_Ml4jTrgExp.P.parse(y_nt_Ml4jTrgExp, y_Prs);
          if (y_Prs.A) y_Prs.CS("]");
        } //if
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // If-else form "(" "!" expr [";"] TrgFact ["|" TrgFact] ")"; it is tried before the plain
      // group of alt 5, which also starts with "(", and opt records whether the else factor is
      // present.
      alt=4;
      y_Prs.CS("(");
      if (y_Prs.A) {
        y_Prs.CS("!");
        if (y_Prs.A) {
          yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
          if (y_Prs.A) {
            y_Prs.SetB();
            y_Prs.CS(";");
            if (!y_Prs.A) y_Prs.BckTr();
            y_Prs.DelB();
            if (y_Prs.A) {
              yy_Ml4jTrgFact= y_nt_Ml4jTrgFact.P.parse(y_nt_Ml4jTrgFact, y_Prs);
              if (y_Prs.A) {
                y_Prs.SetB();
                y_Prs.CS("|");
                if (y_Prs.A)
                  yy_EP= y_nt_Ml4jTrgFact.P.parse(y_nt_Ml4jTrgFact, y_Prs);
                opt= y_Prs.A?1:0;
                if (!y_Prs.A) y_Prs.BckTr();
                y_Prs.DelB();
                if (y_Prs.A) y_Prs.CS(")");
              } //if
            } //if
          } //if
        } //if
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      alt=5;
      y_Prs.CS("(");
      if (y_Prs.A) {
        yy_Ml4jTrgExp= y_nt_Ml4jTrgExp.P.parse(y_nt_Ml4jTrgExp, y_Prs);
        if (y_Prs.A) y_Prs.CS(")");
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // Block form "<" TrgExp ">", whose text is later wrapped between appXBeg and appXEnd calls.
      alt=6;
      y_Prs.CS("<");
      if (y_Prs.A) {
        yy_Ml4jTrgExp= y_nt_Ml4jTrgExp.P.parse(y_nt_Ml4jTrgExp, y_Prs);
        if (y_Prs.A) y_Prs.CS(">");
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // Sets the shared srctxt flag to 1 when the keyword matches, so code that reads that global
      // after this call can see that the keyword was used.
      alt=7;
      y_Prs.CS("$9SOURCETEXT");
      if (y_Prs.A) {
        srctxt[0]= 1;
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
      // A bare Ml4jExpr; kind comes from the shared ct value as it stands after the expression is
      // parsed: 2 gives 1 (appInt), 4 gives 2 (appStr), anything else 3 (appChn).
      alt=8;
      yy_Ml4jExpr= y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr, y_Prs);
      if (y_Prs.A) {
        y_Prs.SetB();
        label_f: {
          _c= 1;
          y_Prs.A= ct[0]==2;
          if (y_Prs.A) break label_f;
          else y_Prs.BckTr();
          _c= 2;
          y_Prs.A= ct[0]==4;
          if (y_Prs.A) break label_f;
          else y_Prs.BckTr();
          // The third choice has no test of its own; it is taken whenever A is true after the
          // preceding BckTr.
          _c= 3;
          if (y_Prs.A) break label_f;
          else y_Prs.BckTr();
          y_Prs.A= false; _c= 0;
        } //label_f
        if (y_Prs.A) kind= _c;
        else {y_Prs.BckTr(); y_Prs.A= false;}
        y_Prs.DelB();
      } //if
      if (y_Prs.A) break label_1;
      else y_Prs.BckTr();
        // No form matched, so alt is 0 and no text is built.
        y_Prs.A= false; alt= 0;
    }
    if (!y_Prs.A) {y_Prs.BckTr(); y_Prs.A= false;}
    y_Prs.DelB();
    if (y_Prs.A) {
      // Consumes any run of ";" after the element and rolls back the failed attempt; semis ends up
      // as the count, so "x;;" gives 2.
      for (i=0;;) {
        i++;
        y_Prs.SetB();
        y_Prs.CS(";");
        if (!y_Prs.A) break;
        else y_Prs.DelB();
      } //for
      y_Prs.BckTr();
      y_Prs.DelB();
      semis= i-1;
    } //if
    if (y_Prs.A) {
      {
        y_0tg.trg1= null;
        // For alt 1 with HVars[2] = 3, isSrc 0 and string abc the text is "y_0tg.trg3=
        // Dp4.Chars.appStr(y_0tg.trg3, \"abc\");"; with isSrc nonzero the call becomes appSStr.
        switch (alt) {
          case 1:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Chars.app");
            if (isSrc[0]!=0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "S");
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Str(y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ", \"");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_str.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\");");
            break;
          case 2:
            // Without the slash part the loop is "for (i= 1; i<=N; i++){"; with it each missing
            // piece falls back to i, 1 and N, so "{/j=2..n/ X}" gives "for (j=2;j<=n;j++){" + X +
            // " }".
            if (opt==0) y_0tg.trg1= Chars.appStr(y_0tg.trg1, "for (i= 1; i<=N; i++){");
            else {
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "for (");
              switch(oi+1) {
                case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "i"); break;
                case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_ix.trg1); break;
                default: break;
              } //switch
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "=");
              switch(oa+1) {
                case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "1"); break;
                case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_EI.trg1); break;
                default: break;
              } //switch
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";");
              switch(oi+1) {
                case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "i"); break;
                case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_ix.trg1); break;
                default: break;
              } //switch
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "<=");
              switch(oe+1) {
                case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "N"); break;
                case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1); break;
                default: break;
              } //switch
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";");
              switch(oi+1) {
                case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "i"); break;
                case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_ix.trg1); break;
                default: break;
              } //switch
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "++){");
            }
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jTrgExp.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, " }");
            break;
          case 3:
            // Without a slash expression the test is on O, so "[ X ]" gives "if (O!=0){ " + X + "
            // }".
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (");
            switch(opt+1) {
              case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "O"); break;
              case 2: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1); break;
              default: break;
            } //switch
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "!=0){ ");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jTrgExp.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, " }");
            break;
          case 4:
            // "(!e; A | B)" gives "if (e){\n  " + A + "} else {\n  " + B + "}"; without "|" the
            // else part is left out.
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "if (");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "){\n  ");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jTrgFact.trg1);
            if (opt!=0) {
              y_0tg.trg1= Chars.appStr(y_0tg.trg1, "} else {\n  ");
              y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_EP.trg1);
            } //if
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}");
            break;
          // A parenthesised group contributes its inner text unchanged.
          case 5: y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jTrgExp.trg1); break;
          case 6:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Chars.appXBeg(y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ");\n");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jTrgExp.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Chars.appXEnd(y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ");");
            break;
          case 7:
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Chars.appSrc(y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ", yysrctxt1, yysrctxt2);");
            break;
          case 8:
            // With HVars[2] = 1, expression e and ct 2 the text is "y_0tg.trg1=
            // Dp4.Chars.appInt(y_0tg.trg1,e);".
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Chars.app");
            switch (kind) {
              case 1: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Int"); break;
              case 2: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Str"); break;
              case 3: y_0tg.trg1= Chars.appStr(y_0tg.trg1, "Chn"); break;
              default: break;
            } //switch
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, "(y_0tg.trg");
            y_0tg.trg1= Chars.appInt(y_0tg.trg1, (Integer)HVars[2]);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ",");
            y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jExpr.trg1);
            y_0tg.trg1= Chars.appStr(y_0tg.trg1, ");");
            break;
          default: break;
        } //switch
      }
    } //if
    Glob.free(y_10tt);
    y_translator.curNT= y_yNT;
    return y_0tg;
  } //y_p_Ml4jTrgElem

  /**
   * Must run before any parsing: it creates one instance per rule, installs each under its rule
   * name, and then gives every instance the translator, its global handles, the NonTerm handles it
   * calls and links to all three instances. The modNT calls, made before installing, name
   * Ml4jTrgExp for the Ml4jTrgFact and Ml4jTrgElem rules.
   */
  public void init(Translator translator) {
    translator.modNT("Ml4jTrgFact", "Ml4jTrgExp");
    translator.modNT("Ml4jTrgElem", "Ml4jTrgExp");
    Ml4jTrgExp y_ntp_[] = new Ml4jTrgExp[3];
    for (int i= 0; i<y_ntp_.length; i++) {
      y_ntp_[i]= new Ml4jTrgExp(i);
    } //for
    translator.installNT("Ml4jTrgExp", y_ntp_[0]);
    translator.installNT("Ml4jTrgFact", y_ntp_[1]);
    translator.installNT("Ml4jTrgElem", y_ntp_[2]);
    for (int i= 0; i<y_ntp_.length; i++) {
      y_ntp_[i].y_translator= translator;
      y_ntp_[i].y_init_globals(translator);
      y_ntp_[i].y_nt_Ml4jTrgExp= translator.registNT("Ml4jTrgExp");
      y_ntp_[i].y_nt_Ml4jExpr= translator.registNT("Ml4jExpr");
      y_ntp_[i].y_nt_Ml4jTrgFact= translator.registNT("Ml4jTrgFact");
      y_ntp_[i].y_nt_Ml4jTrgElem= translator.registNT("Ml4jTrgElem");
      y_ntp_[i].y_nt_str= translator.registNT("str");
      y_ntp_[i].y_nt_id= translator.registNT("id");
      y_ntp_[i].y_ntp_Ml4jTrgExp= y_ntp_[0];
      y_ntp_[i].y_ntp_Ml4jTrgFact= y_ntp_[1];
      y_ntp_[i].y_ntp_Ml4jTrgElem= y_ntp_[2];
    } //for
  } //init

  /**
   * Fetches the translator's Glob and obtains from Glob.Mark a handle for each shared global these
   * rules use, passing the name and descriptor string for each.
   */
  private void y_init_globals(Translator translator) {
    y_glob= translator.getGlob();
    this.y_10HVars= Glob.Mark("HVars", "(IIII)");
    this.y_10ntL= Glob.Mark("ntL", "U");
    this.y_10tt= Glob.Mark("tt", "I");
    this.y_10srctxt= Glob.Mark("srctxt", "I");
    this.y_10ct= Glob.Mark("ct", "I");
    this.y_10isSrc= Glob.Mark("isSrc", "I");
  } //y_init_globals

  /**
   * Runs the rule chosen by m; an instance made by the public constructor has m -1 and returns an
   * empty trgts without reading any input.
   */
  public trgts parse(NonTermT NT, Prs Prs) {
    switch(m) {
      case 0:
        return y_p_Ml4jTrgExp(NT, Prs);
      case 1:
        return y_p_Ml4jTrgFact(NT, Prs);
      case 2:
        return y_p_Ml4jTrgElem(NT, Prs);
    } //switch
    return new trgts();
  } //parse

  /**
   * Leaves m at -1, so parse on this instance does no parsing; init creates separate instances
   * with indices 0 to 2 for that.
   */
  public Ml4jTrgExp() {m= -1;}
} //Ml4jTrgExp
