/*
 * Translates the root of an Ml4 description, an optional IMPORTS clause followed by one rule, into
 * the Java source of a Dp4.NTprocedure subclass. Each parse first allocates a fresh value for
 * every shared global with Glob.New and hands the rule to the Ml4jRule nonterminal. It then builds
 * the class text from the rule's targets and from RuleId, gvL, ntmL and gvT as they stand after
 * that call. The generated class repeats this one's layout: handle fields, init, y_init_globals,
 * and a parse calling y_p_ plus the rule's name. All globals are freed and the current nonterminal
 * restored before returning, accepted or not.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flx;
import Dp4.Glob;
import Dp4.List;
import Dp4.List_List;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.tNode;
import Dp4.trgts;

// Root of the Ml4 translator: ["$6IMPORTS" id {"," id} ";"] Ml4jRule.
// trg0 is the rule's name, trg1 the Java class that parses the rule.
// globals : ntL nt1L ntxL ntmL impL VarL TypL gvL HVars Types Vars Tpdsc gvT RuleId Dp4Date
//           ct srctxt UsN UsO Usc check ext stat errs globd init typnr
public final class Ml4jT extends NTprocedure {
  private Translator y_translator;
  /**
   * Handles of the shared globals, set by y_init_globals; Glob.Mark returns the same handle only
   * for the same name and type string, so another nonterminal reaches these values only if it
   * Marks them exactly as here.
   */
  private Glob y_10ntL;
  private Glob y_10nt1L;
  private Glob y_10ntxL;
  private Glob y_10ntmL;
  private Glob y_10impL;
  private Glob y_10VarL;
  private Glob y_10TypL;
  private Glob y_10gvL;
  private Glob y_10HVars;
  private Glob y_10Types;
  private Glob y_10Vars;
  private Glob y_10Tpdsc;
  private Glob y_10gvT;
  private Glob y_10RuleId;
  private Glob y_10Dp4Date;
  private Glob y_10ct;
  private Glob y_10srctxt;
  private Glob y_10UsN;
  private Glob y_10UsO;
  private Glob y_10Usc;
  private Glob y_10check;
  private Glob y_10ext;
  private Glob y_10stat;
  private Glob y_10errs;
  private Glob y_10globd;
  private Glob y_10init;
  private Glob y_10typnr;
  private NonTerm y_nt_id;  // id
  private NonTerm y_nt_Ml4jRule;  // Ml4jRule
  private final int m;
  protected Ml4jT(int _c) {m= _c;}

  private trgts y_p_Ml4jT(NonTermT y_NT, Prs y_Prs) {
    trgts y_0tg= new trgts();
    trgts yy_id= null;  // id
    trgts yy_Ml4jRule= null;  // Ml4jRule
    int i= 0;
    // Glob.New stacks a value on the handle, so a nested run of this rule gets its own lists. The
    // matching Glob.free at the end brings the outer values back, as GlobTest shows.
    List_List[] ntL= {List.New()}; Glob.New(ntL, y_10ntL);
    List_List[] nt1L= {List.New()}; Glob.New(nt1L, y_10nt1L);
    List_List[] ntxL= {List.New()}; Glob.New(ntxL, y_10ntxL);
    List_List[] ntmL= {List.New()}; Glob.New(ntmL, y_10ntmL);
    List_List[] impL= {List.New()}; Glob.New(impL, y_10impL);
    List_List[] VarL= {List.New()}; Glob.New(VarL, y_10VarL);
    List_List[] TypL= {List.New()}; Glob.New(TypL, y_10TypL);
    List_List[] gvL= {List.New()}; Glob.New(gvL, y_10gvL);
    Object[] HVars= new Object[4]; Glob.New(HVars, y_10HVars);
    // Each pattern array has one slot per field of the type string marked for it: 2 for X(II), 5
    // for X(IITTT). Flx gives every element its own copy of that pattern.
    Flx Types= new Flx(new Object[2]); Glob.New(Types, y_10Types);
    Flx Vars= new Flx(new Object[2]); Glob.New(Vars, y_10Vars);
    Flx Tpdsc= new Flx(new Object[5]); Glob.New(Tpdsc, y_10Tpdsc);
    Flx gvT= new Flx(null); Glob.New(gvT, y_10gvT);
    String[] RuleId= {""}; Glob.New(RuleId, y_10RuleId);
    // LocalDate.toString gives the ISO form, year-month-day, which goes into the header comment of
    // the generated class.
    String[] Dp4Date= {java.time.LocalDate.now().toString()}; Glob.New(Dp4Date, y_10Dp4Date);
    Glob.New(new int[1], y_10ct); Glob.New(new int[1], y_10srctxt);
    Glob.New(new int[1], y_10UsN); Glob.New(new int[1], y_10UsO); Glob.New(new int[1], y_10Usc);
    Glob.New(new int[1], y_10check); Glob.New(new int[1], y_10ext); Glob.New(new int[1], y_10stat);
    Glob.New(new int[1], y_10errs); Glob.New(new int[1], y_10globd); Glob.New(new int[1], y_10init);
    int[] typnr= {7}; Glob.New(typnr, y_10typnr);  // constructed types are numbered from 8
    NonTermT y_yNT= y_translator.curNT; y_translator.curNT= y_NT;
    // Declares (* and *) as comment brackets, which lets a description open with a comment as
    // NumList.ml4 in Depot4Test does.
    y_Prs.DefCo("(*", "*)");
    // The SetB, BckTr, DelB bracket makes the IMPORTS clause optional: a description without it,
    // such as NumList.ml4 in Depot4Test, still reaches Ml4jRule below.
    y_Prs.SetB();
    y_Prs.CS("$6IMPORTS");
    if (y_Prs.A) {
      y_Prs.ND();
      yy_id= y_nt_id.P.parse(y_nt_id, y_Prs);
      if (y_Prs.A) {
        // Unite skips a name already in the list, so IMPORTS A, B, A; leaves impL as A, B, the
        // list Ml4jQualId checks module names against.
        List.Unite(impL[0], yy_id.trg0);
        do {
          // Each ", id" attempt gets its own mark. A successful attempt deletes it and loops; a
          // failing one breaks out with its mark still open.
          y_Prs.SetB();
          y_Prs.CS(",");
          if (y_Prs.A) {
            yy_id= y_nt_id.P.parse(y_nt_id, y_Prs);
            if (y_Prs.A) List.Unite(impL[0], yy_id.trg0);
          }
          if (!y_Prs.A) break;
          y_Prs.DelB();
        } while (true);
        // These act on the mark left open by the failing iteration, since break is the loop's only
        // exit, so the ";" is matched right after the last complete ", id".
        y_Prs.BckTr();
        y_Prs.DelB();
        y_Prs.CS(";");
      }
    }
    if (!y_Prs.A) y_Prs.BckTr();
    y_Prs.DelB();
    // The targets built below rely on RuleId, gvL, ntmL and gvT holding what this call left in
    // them.
    yy_Ml4jRule= y_nt_Ml4jRule.P.parse(y_nt_Ml4jRule, y_Prs);
    if (y_Prs.A) {
      y_0tg.trg0= RuleId[0];
      y_0tg.trg1= null;
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "import Dp4.*;\n\n// translated by Ml4j, ");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, Dp4Date[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\npublic final class ");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, " extends Dp4.NTprocedure {\n");
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I 1");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "private Dp4.Translator y_translator;\nprivate Dp4.Glob y_glob;\n");
      // List items are numbered from 1 to List.len, so each loop visits every name once.
      for (i= 1; i <= List.len(gvL[0]); i++) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "private Dp4.Glob y_10");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(gvL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
      }
      for (i= 1; i <= List.len(ntmL[0]); i++) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "private Dp4.NonTerm y_nt_");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(ntmL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, ";\n");
      }
      y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jRule.trg2);
      y_0tg.trg1= Chars.appChn(y_0tg.trg1, yy_Ml4jRule.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "public void init(Dp4.Translator y_Translator) {\n");
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, " y_ntp_= new ");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "();\ny_Translator.installNT(\"");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\", y_ntp_);\ny_ntp_.y_translator= y_Translator;\ny_ntp_.y_init_globals(y_Translator);\n");
      // Each name in ntmL yields both a y_nt_ field above and its registNT line here, so the two
      // loops must run over the same list.
      for (i= 1; i <= List.len(ntmL[0]); i++) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_ntp_.y_nt_");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(ntmL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= y_Translator.registNT(\"");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(ntmL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\");\n");
      }
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n\nprivate void y_init_globals(Dp4.Translator y_Translator) {\n");
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I +");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_glob= y_Translator.getGlob();\n");
      for (i= 1; i <= List.len(gvL[0]); i++) {
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "y_10");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(gvL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "= Dp4.Glob.Mark(\"");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, List.Item(gvL[0], i));
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\", \"");
        y_0tg.trg1= Chars.appChn(y_0tg.trg1, (tNode) gvT.at(i).val);
        y_0tg.trg1= Chars.appStr(y_0tg.trg1, "\");\n");
      }
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I -");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n\npublic Dp4.trgts parse(Dp4.NonTermT NT, Dp4.Prs Prs) {\n  return y_p_");
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, RuleId[0]);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "(NT, Prs);\n}\n");
      y_0tg.trg1= Chars.appXBeg(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "I 0");
      y_0tg.trg1= Chars.appXEnd(y_0tg.trg1);
      y_0tg.trg1= Chars.appStr(y_0tg.trg1, "}\n");
    }
    // Every global allocated at the top is freed here whether the rule was accepted or not, so the
    // stacks return to their state before the call.
    Glob.free(y_10ntL); Glob.free(y_10nt1L); Glob.free(y_10ntxL); Glob.free(y_10ntmL);
    Glob.free(y_10impL); Glob.free(y_10VarL); Glob.free(y_10TypL); Glob.free(y_10gvL);
    Glob.free(y_10HVars); Glob.free(y_10Types); Glob.free(y_10Vars); Glob.free(y_10Tpdsc);
    Glob.free(y_10gvT); Glob.free(y_10RuleId); Glob.free(y_10Dp4Date);
    Glob.free(y_10ct); Glob.free(y_10srctxt); Glob.free(y_10UsN); Glob.free(y_10UsO);
    Glob.free(y_10Usc); Glob.free(y_10check); Glob.free(y_10ext); Glob.free(y_10stat);
    Glob.free(y_10errs); Glob.free(y_10globd); Glob.free(y_10init); Glob.free(y_10typnr);
    y_translator.curNT= y_yNT;
    return y_0tg;
  }

  public void init(Translator y_Translator) {
    // These four nonterminals are taken from the Ml4jLex module, which TranslatorTest shows is
    // loaded on their first parse.
    y_Translator.modNT("id", "Ml4jLex");
    y_Translator.modNT("str", "Ml4jLex");
    y_Translator.modNT("num", "Ml4jLex");
    y_Translator.modNT("srcstr", "Ml4jLex");
    Ml4jT[] y_ntp_= new Ml4jT[1];
    for (int i= 0; i < y_ntp_.length; i++)
      y_ntp_[i]= new Ml4jT(i);
    y_Translator.installNT("Ml4jT", y_ntp_[0]);
    for (int i= 0; i < y_ntp_.length; i++) {
      y_ntp_[i].y_translator= y_Translator;
      y_ntp_[i].y_init_globals(y_Translator);
      y_ntp_[i].y_nt_id= y_Translator.registNT("id");
      y_ntp_[i].y_nt_Ml4jRule= y_Translator.registNT("Ml4jRule");
    }
  }

  private void y_init_globals(Translator y_Translator) {
    y_10ntL= Glob.Mark("ntL", "U");
    y_10nt1L= Glob.Mark("nt1L", "U");
    y_10ntxL= Glob.Mark("ntxL", "U");
    y_10ntmL= Glob.Mark("ntmL", "U");
    y_10impL= Glob.Mark("impL", "U");
    y_10VarL= Glob.Mark("VarL", "U");
    y_10TypL= Glob.Mark("TypL", "U");
    y_10gvL= Glob.Mark("gvL", "U");
    y_10HVars= Glob.Mark("HVars", "(IIII)");
    y_10Types= Glob.Mark("Types", "X(II)");
    y_10Vars= Glob.Mark("Vars", "X(II)");
    y_10Tpdsc= Glob.Mark("Tpdsc", "X(IITTT)");
    y_10gvT= Glob.Mark("gvT", "XT");
    y_10RuleId= Glob.Mark("RuleId", "Y");
    y_10Dp4Date= Glob.Mark("Dp4Date", "Y");
    y_10ct= Glob.Mark("ct", "I");
    y_10srctxt= Glob.Mark("srctxt", "I");
    y_10UsN= Glob.Mark("UsN", "I");
    y_10UsO= Glob.Mark("UsO", "I");
    y_10Usc= Glob.Mark("Usc", "I");
    y_10check= Glob.Mark("check", "I");
    y_10ext= Glob.Mark("ext", "I");
    y_10stat= Glob.Mark("stat", "I");
    y_10errs= Glob.Mark("errs", "I");
    y_10globd= Glob.Mark("globd", "I");
    y_10init= Glob.Mark("init", "I");
    y_10typnr= Glob.Mark("typnr", "I");
  }

  public trgts parse(NonTermT NT, Prs Prs) {
    // The instance made in init has m 0 and runs the rule. One made with the no-argument
    // constructor has m -1 and yields empty targets without touching the input.
    switch (m) {
      case 0:
        return y_p_Ml4jT(NT, Prs);  // Ml4jT
      default:
        return new trgts();
    }
  }

  public Ml4jT() {m= -1;}
}
