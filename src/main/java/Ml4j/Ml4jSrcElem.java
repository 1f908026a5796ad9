/*
 * Parses one element of a grammar rule body and returns, in trg1 of the result, Java source text
 * that performs that element against a Prs parser named y_Prs. Twelve alternatives are tried in
 * order: braced repetitions, bracketed options, parenthesised groups, angle-bracket groups without
 * skipping, string literals, "!!", "!" tests, "$3any", calls, variable uses, nonterminal
 * invocations and "$". Parsing and code emission share state through Glob slots: name lists, the
 * current type code ct, the ext flag, the ifp flag and the UsN/UsO counters. init must run before
 * parse, because it binds the translator, the globals and the handles of every nonterminal used
 * here.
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
import Dp4.Tools;
import Dp4.Translator;
import Dp4.trgts;

/**
 * One instance is created and installed by init; parse delegates to y_p_Ml4jSrcElem.
 */
public final class Ml4jSrcElem extends NTprocedure
{

  /**
   * Handles to shared Glob slots, bound by name in y_init_globals; each parse fetches the current
   * values through them.
   */
  private  Glob y_10ntL;
  private Glob y_10impL;
  private Glob y_10nt1L;
  private Glob y_10ntxL;
  private Glob y_10ntmL;
  private Glob y_10VarL;
  private Glob y_10ifp;
  private Glob y_10ct;
  private Glob y_10ext;
  private Glob y_10UsN;
  private Glob y_10UsO;
  private Glob y_10tt;
  private Glob y_10Types;

  private NonTerm y_nt_Ml4jSrcElem;

  /**
   * Points to instance 0 after init.
   */
  private Ml4jSrcElem y_ntp_Ml4jSrcElem;

private Translator y_translator;
private Glob y_glob; 
  private  NonTerm y_nt_id;
private  NonTerm y_nt_Ml4jExpr;
private  NonTerm y_nt_Ml4jSrcChk;
private  NonTerm y_nt_Ml4jVarUse;
private  NonTerm y_nt_Ml4jSrcExp;
private  NonTerm y_nt_srcstr;
private  NonTerm y_nt_Ml4jCall;
 /**
  * Set by the constructors; inside y_p_Ml4jSrcElem a local m shadows it and selects the
  * nonterminal-call form instead.
  */
 private final int m;

  protected Ml4jSrcElem(int i) { m = i;}

    /**
     * Returns a new two-slot Object array whose entries are null.
     */
    static  Object[] y_2411()
   {
     Object[] aux = new Object[2];
    return aux; 
  }

 /**
  * The result carries the generated code in trg1 (trg2 is set to null on success). Locals c, v,
  * ov, m and cc record which alternative matched, so the emission switch after parsing can rebuild
  * the code from the saved sub-results. O, oi, oa, oe, op and exl/exr are 0/1 (or 0/1/2) flags
  * that select text fragments.
  */
 private  trgts y_p_Ml4jSrcElem(NonTermT y_NT, Prs y_Prs)
 { 
     trgts y_0tg = new trgts(); 
    int _c =0;
     trgts yy_id = null; 
 trgts yy_Ml4jExpr = null; 
 trgts yy_Ml4jSrcChk = null; 
 trgts yy_E = null; 
 trgts yy_Ml4jSrcExp = null; 
 trgts yy_C = null; 
 trgts yy_str = null; 
 trgts yy_Ml4jCall = null; 
 trgts yy_Ml4jVarUse = null; 
 trgts yy_mid = null; 
 trgts yy_E2 = null; 
     Flex yy_x_OC = new Flex(); 
     Flex yy_x_pid = new Flex(); 
     Flex yy_x_PE = new Flex();  
 int i = 0; 
 int c = 1; 
 int N = 0; 
 int O = 0; 
 int cc = 0; 
 int c1 = 0; 
 int v = 0; 
 int m = 0; 
 int oi = 0; 
 int oa = 0; 
 int oe = 0; 
 int op = 0; 
 int ov = 0; 
 int exl = 0; 
 int exr = 0; 
     // Parameter kinds for a nonterminal call, indexed from 1, so at most 19 parameters fit.
     int[] pa = new int[20]; 
     // Shared name lists; List.Unite adds a name to element 0 and List.Idx looks one up.
     List_List[] ntL = ((List_List [])Glob.Old(y_10ntL)); 
     List_List[] impL = ((List_List [])Glob.Old(y_10impL)); 
     List_List[] nt1L = ((List_List [])Glob.Old(y_10nt1L)); 
     List_List[] ntxL = ((List_List [])Glob.Old(y_10ntxL)); 
     List_List[] ntmL = ((List_List [])Glob.Old(y_10ntmL)); 
     List_List[] VarL = ((List_List [])Glob.Old(y_10VarL)); 
     int[] ifp = Glob.getOldi(y_10ifp); 
     int[] ct = Glob.getOldi(y_10ct); 
     int[] ext = Glob.getOldi(y_10ext); 
     int[] UsN = Glob.getOldi(y_10UsN); 
     int[] UsO = Glob.getOldi(y_10UsO); 
     // tt gets a fresh slot for this call and is released by Glob.free just before returning, so
     // nested parses keep their own value.
     int[] tt = new int[1];Glob.New(tt,y_10tt); 
     Flx Types = ((Flx)Glob.Oldo(y_10Types)); 
    // The translator's current nonterminal is switched to y_NT for the duration of the call and
    // restored at the end.
    NonTermT y_yNT = y_translator.curNT;
    y_translator.curNT = y_NT;
// v defaults to 1, which is the form used by repetitions and options that have no bound or
// condition.
v=1; tt[0]=0;
    // skip leading semicolons
    do
    {
     y_Prs.SetB();y_Prs.CS(";");if(y_Prs.A){ y_Prs.ND();}
     if(y_Prs.A) y_Prs.DelB();
    }
    while(y_Prs.A);
    // Undoes the last, failed ";" attempt so parsing resumes at the first non-semicolon.
    y_Prs.BckTr();y_Prs.DelB();
    if(y_Prs.A) 
    { 
      y_Prs.Skip();y_Prs.SetB();
      // switch(1) always enters case 1; a failed case backtracks to the mark set above and falls
      // through to the next alternative, a successful one breaks, and c records which one matched;
      // default fails the element.
      switch(1)
      {
         case 1:
          // repetition: { [/ [id] [= expr] ( / | .. bound / )] body }
          y_Prs.CS("{"); if(y_Prs.A){y_Prs.ND();y_Prs.SetB();y_Prs.CS("/");if (y_Prs.A) {y_Prs.ND();
              y_Prs.SetB();yy_id=y_nt_id.P.parse(y_nt_id,y_Prs);
              oi=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();y_Prs.DelB();
              if (y_Prs.A) {y_Prs.SetB();y_Prs.CS("=");if (y_Prs.A) {yy_Ml4jExpr=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
          if (y_Prs.A){yy_Ml4jSrcChk=y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk,y_Prs);
                }   }
                // oa records whether a start value "= expr" was given; it is used only when the
                // header as a whole parsed.
                oa=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();y_Prs.DelB();
              if (y_Prs.A) {y_Prs.SetB();
              switch(1)
              {
                 case 1:
                  y_Prs.CS("/");
          // With a named counter or start value ending in a plain "/", UsN is incremented, and
          // warning 22 is logged only once UsN exceeds 1.
          if (y_Prs.A && oi+oa!=0){ UsN[0]++;y_Prs.SetB();y_Prs.A=UsN[0]>1;if(y_Prs.A) {
         if (OP.WARNON()) y_Prs.I.LogPos();
  OP.WARNING(22);} if (!y_Prs.A) y_Prs.BckTr();if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); }  

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 2:
                  // A ".." bound is either a variable (inner case 1, which also records its ext
                  // flag in exl) or an expression (case 2); v takes that case number and oe
                  // becomes 2.
                  y_Prs.CS(".."); if(y_Prs.A){y_Prs.ND();y_Prs.SetB();
              switch(1)
              {
                 case 1:
                  yy_E=y_nt_Ml4jVarUse.P.parse(y_nt_Ml4jVarUse,y_Prs);
          if (y_Prs.A){exl=ext[0];y_Prs.CS("/");
                }  

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 2:
                  yy_E=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
          if (y_Prs.A){y_Prs.CS("/");
                }  

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) v=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();if (y_Prs.A) 
          {yy_Ml4jSrcChk=y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk,y_Prs);
          }  }

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) oe=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();
              }   }  }
          // O is 1 when the "/.../" header parsed and 0 otherwise; without a header UsN is also
          // incremented and warning 22 follows from its second increment on.
          O=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();y_Prs.DelB();if (y_Prs.A) 
          {  if(1-O!=0){ UsN[0]++;y_Prs.SetB();y_Prs.A=UsN[0]>1;if(y_Prs.A) {
         if (OP.WARNON()) y_Prs.I.LogPos();
  OP.WARNING(22);} if (!y_Prs.A) y_Prs.BckTr();if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); } if (y_Prs.A) 
          {yy_Ml4jSrcExp=y_nt_Ml4jSrcExp.P.parse(y_nt_Ml4jSrcExp,y_Prs);
              if (y_Prs.A) y_Prs.CS("}");
          }
            }
          }

c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 2:
          // option: [ [/ cond /] body ]
          y_Prs.CS("["); if(y_Prs.A){y_Prs.ND();y_Prs.SetB();y_Prs.CS("/");if (y_Prs.A) {y_Prs.ND();
              // The condition is a variable (v=1, exl from ext), an expression (v=2) or empty "//"
              // (v=3).
              y_Prs.SetB();switch(1)
              {
                 case 1:
                  yy_C=y_nt_Ml4jVarUse.P.parse(y_nt_Ml4jVarUse,y_Prs);
          if (y_Prs.A){exl=ext[0];
          yy_Ml4jSrcChk=y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk,y_Prs);
          if (y_Prs.A){y_Prs.CS("/");
                }  }  

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 2:
                  yy_C=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
          if (y_Prs.A){yy_Ml4jSrcChk=y_nt_Ml4jSrcChk.P.parse(y_nt_Ml4jSrcChk,y_Prs);
          if (y_Prs.A){y_Prs.CS("/");
                }  }  

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 3:
                  y_Prs.CS("/"); 

_c=3;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) v=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();}
            O=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();y_Prs.DelB();if (y_Prs.A) 
         { y_Prs.SetB();y_Prs.A = O==0; if(y_Prs.A) {UsO[0]++;y_Prs.SetB();y_Prs.A=UsO[0]>1;if(y_Prs.A) {
         if (OP.WARNON()) y_Prs.I.LogPos();
  OP.WARNING(23);} if (!y_Prs.A) y_Prs.BckTr();if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); } if (!y_Prs.A) y_Prs.BckTr();if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();if (y_Prs.A) 
          {yy_Ml4jSrcExp=y_nt_Ml4jSrcExp.P.parse(y_nt_Ml4jSrcExp,y_Prs);
          if (y_Prs.A)              y_Prs.CS("]");
          }  }
            }

c=2;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 3:
          // A group: the inner sequence is emitted unchanged.
          y_Prs.CS("(");if (y_Prs.A){y_Prs.ND();
          yy_Ml4jSrcExp=y_nt_Ml4jSrcExp.P.parse(y_nt_Ml4jSrcExp,y_Prs);  if (y_Prs.A){y_Prs.CS(")");
                }}

c=3;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 4:
          // Unlike "(" no ND call follows the "<".
          y_Prs.CS("<");if (y_Prs.A){
          yy_Ml4jSrcExp=y_nt_Ml4jSrcExp.P.parse(y_nt_Ml4jSrcExp,y_Prs);
          if (y_Prs.A)              y_Prs.CS(">");
                }

c=4;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 5:
          yy_str=y_nt_srcstr.P.parse(y_nt_srcstr,y_Prs);

c=5;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 6:
          y_Prs.CS("!!");if (y_Prs.A){
          y_Prs.ND();
          // ifp is cleared by "!!", by calls and by assignments and function calls in alternative
          // 10.
          ifp[0]=0;
                }

c=6;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 7:
          y_Prs.CS("!");if (y_Prs.A){
          yy_Ml4jExpr=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
                }

c=7;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 8:
          y_Prs.CS("$3any");

c=8;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 9:
          yy_Ml4jCall=y_nt_Ml4jCall.P.parse(y_nt_Ml4jCall,y_Prs);
          if (y_Prs.A){ifp[0]=0;
                }

c=9;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 10:
          // variable: assignment, function call or string match
          yy_Ml4jVarUse=y_nt_Ml4jVarUse.P.parse(y_nt_Ml4jVarUse,y_Prs);
          // The variable must leave a non-negative type code in ct; exl keeps its ext flag before
          // the right-hand side overwrites ext.
          if (y_Prs.A){y_Prs.A= ct[0]>=0;if (y_Prs.A) {exl=ext[0]; y_Prs.SetB();
              switch(1)
              {
                 case 1:
                  // tt saves the variable's type code, because parsing the expression replaces ct
                  // with the expression's type.
                  y_Prs.CS(":="); if(y_Prs.A){y_Prs.ND();tt[0]=ct[0];
                     yy_Ml4jExpr=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs); 
         // The type check runs only for variable types 1 to 6; exr keeps the expression's ext
         // flag.
         if (y_Prs.A){exr=ext[0]; ifp[0]=0;y_Prs.SetB();y_Prs.A= tt[0]>0&&tt[0]<7;if(y_Prs.A) {  
                    // types must agree unless one of them is untyped
                    y_Prs.SetB(); y_Prs.A=ct[0]==tt[0] || ct[0]*tt[0]==0;
                    if (!y_Prs.A) { y_Prs.BckTr(); 
                     y_Prs.I.LogPos(); OP.ERROR(3);
                    } if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();

                    // ct takes the variable's type, so the wrapper chosen during emission follows
                    // the variable. For example, tt=2 with an expression of type 3 logs error 3,
                    // while tt=2 with type 0 passes because the product is 0.
                    if (y_Prs.A) { ct[0]=tt[0];} }  
       if (!y_Prs.A) y_Prs.BckTr();if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();   }  }

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 2:
                  // A function call is allowed only for type 0. Arguments go to yy_x_OC from index
                  // 1: for "f(a,b)" i=1 takes a, i=2 takes ",b", i=3 fails on the comma, so N=2.
                  y_Prs.A= ct[0]==0;if(y_Prs.A){y_Prs.CS("("); if (y_Prs.A) { i=0; do { i++; 
               y_Prs.SetB(); y_Prs.SetB(); y_Prs.A= i==1; if(!y_Prs.A){ y_Prs.BckTr(); y_Prs.CS(",");}
            if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); if(y_Prs.A){  yy_x_OC.at(i).val=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
               }
            if(y_Prs.A) y_Prs.DelB();
} while(y_Prs.A); y_Prs.BckTr();y_Prs.DelB(); N=i-1; if(y_Prs.A){y_Prs.CS(")"); if(y_Prs.A)
                { ifp[0]=0;  }}}}

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 3:
                  // Type 4 alone turns the variable into a string match with no further syntax.
                  y_Prs.A= ct[0]==4;

_c=3;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) ov=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();}
            }

c=10;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 11:
          // nonterminal call: [id :] id [( params )] [ [index] ]
          y_Prs.SetB(); switch(1)
              {
                 case 1:
                  yy_id=y_nt_id.P.parse(y_nt_id,y_Prs);
            if (y_Prs.A){y_Prs.CS(":");if (y_Prs.A){yy_mid=y_nt_id.P.parse(y_nt_id,y_Prs);
          // In the "x:y" form y is recorded in ntmL, and x must not be a known variable; otherwise
          // error 19 is logged.
          if (y_Prs.A){List.Unite(ntmL[0],yy_mid.trg0); y_Prs.SetB(); y_Prs.A= List.Idx(VarL[0], yy_id.trg0)==0; 
       if (!y_Prs.A) { y_Prs.BckTr();
         y_Prs.I.LogPos(); OP.ERROR(19);
       } if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); } }  }  

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 case 2:
                  yy_id=y_nt_id.P.parse(y_nt_id,y_Prs);
                    if (y_Prs.A){
                     List.Unite(ntmL[0],yy_id.trg0);
                }

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) m=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();if (y_Prs.A) 
          {y_Prs.A= List.Idx(VarL[0], yy_id.trg0)==0; if(y_Prs.A){y_Prs.ND();
               // The parameter list is tried only when the current character is "(", and each use
               // adds Dp4Param to impL.
               List.Unite(ntL[0],yy_id.trg0);y_Prs.SetB(); y_Prs.A= Tools.c2s(y_Prs.AC()).compareTo("(")==0;
               if(y_Prs.A){y_Prs.CS("("); if (y_Prs.A) 
              { y_Prs.ND(); List.Unite(impL[0],"Dp4Param");i=0; do { i++; 
               y_Prs.SetB(); y_Prs.SetB(); switch(1) {
                 case 1:  y_Prs.A= i==1; _c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                 case 2:  y_Prs.CS(","); _c=2;if (y_Prs.A){break;}else y_Prs.BckTr();
                 default: y_Prs.A=false;_c=0;break; }
            if (y_Prs.A) c1=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB(); if(y_Prs.A){ y_Prs.SetB(); switch(1) {
                 case 1:  yy_x_pid.at(i).val=y_nt_id.P.parse(y_nt_id,y_Prs);
        if(y_Prs.A) { y_Prs.CS(":="); if(y_Prs.A){yy_x_PE.at(i).val=y_nt_Ml4jVarUse.P.parse(y_nt_Ml4jVarUse,y_Prs);} }
                  _c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                 case 2:  yy_x_PE.at(i).val=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
                  _c=2;if (y_Prs.A){break;}else y_Prs.BckTr();
                 case 3:  _c=3;if (y_Prs.A){break;}else y_Prs.BckTr();
                 default: y_Prs.A=false;_c=0;break; }
            if (y_Prs.A) pa[i]=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();
}
            if(y_Prs.A) y_Prs.DelB();
} while(y_Prs.A);  y_Prs.BckTr();y_Prs.DelB(); N=i-1;if(y_Prs.A) {y_Prs.CS(")"); }  }}   op=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();y_Prs.DelB();   if (y_Prs.A) 
          {y_Prs.SetB();
              switch(1)
              {
                 case 1:
                  // Skipping is off while matching "[", so the index bracket must follow the name
                  // directly; an optional ", expr" second index sets oi.
                  y_Prs.NoSkip();y_Prs.CS("[");y_Prs.ReSkip();if(y_Prs.A){y_Prs.ND();
           yy_Ml4jExpr=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
          if (y_Prs.A){y_Prs.SetB();
             y_Prs.CS(",");
            if(y_Prs.A)yy_E2=y_nt_Ml4jExpr.P.parse(y_nt_Ml4jExpr,y_Prs);
                oi=y_Prs.A?1:0;if (!y_Prs.A) y_Prs.BckTr();
                y_Prs.DelB();
                if(y_Prs.A){             
                  y_Prs.CS("]") ;if(y_Prs.A)
{List.Unite(ntxL[0],yy_id.trg0);   }}   }  }  

_c=1;if (y_Prs.A){break;}else y_Prs.BckTr();
                
                 // Without an index the name goes to nt1L instead of ntxL; then O=2-cc gives 1 for
                 // indexed calls and 0 for plain ones.
                 case 2:
                  List.Unite(nt1L[0],yy_id.trg0);

_c=2;if (y_Prs.A){break;}else y_Prs.BckTr();

                 default:
                  y_Prs.A=false;_c=0;break;
   } if (y_Prs.A) cc=_c; else { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();if (y_Prs.A) 
          {O=2-cc;}}   }  }

c=11;if (y_Prs.A){break;}else y_Prs.BckTr();
                
         case 12:
          // Emits a test that the current character is not a letter or digit.
          y_Prs.CS("$");

c=12;if (y_Prs.A){break;}else y_Prs.BckTr();

         default:
          y_Prs.A=false;c=0;break;
}
       // Semicolons after a matched element are consumed one by one until one fails to match,
       // which is then undone.
       if (!y_Prs.A) { y_Prs.BckTr();y_Prs.A=false;}y_Prs.DelB();if(y_Prs.A) do
       { y_Prs.SetB();y_Prs.CS(";");if(y_Prs.A){ y_Prs.ND();}
          if (!y_Prs.A) 
               { y_Prs.BckTr();y_Prs.DelB();break; }
           y_Prs.DelB();
  }
      while(true);
    }
    if (y_Prs.A)
     {
     // Emission starts from null and appends text, with appStr for literals and appChn for
     // sub-results.
     y_0tg.trg1 = null;

   switch (c) 
     {  case 1: switch(v)
  { case 1:if( O* oe==1&& oi+oa==0){
                
       // A bare "/ /" header gives an endless loop with no counter.
       y_0tg.trg1 = Chars.appStr(y_0tg.trg1, ";\n" + "// * product */\n" + "for (;;){ ");
   } else{
      // The counter is "i" unless a header named one; with O=0 the index O*oi+1 is 1, so "i" is
      // used.
      switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= ");
switch (O *oa+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"0;\n");break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"-1;\n");break;
}
// Otherwise the counter starts at 0 or at expr-1 and is pre-incremented at the top of each pass.
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"// * product */\n"+"for (;;){++");
switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");

            }
// Each pass marks, runs the body, keeps the progress on success, and on failure backtracks and
// leaves the loop. For "{ x }" this gives "i= 0; for (;;){++i;y_Prs.SetB(); x; ... else {
// y_Prs.BckTr(); y_Prs.DelB();N= i-1;break; } }".
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.SetB();\n");
            y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
            
        y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";\nif (y_Prs.A) y_Prs.DelB();\n" +
        "else {\n" + "  y_Prs.BckTr();\n" + "  y_Prs.DelB();");
        // Both tested conditions are the same form (header present, no id or start value, plain
        // "/"), which skips storing the count. Otherwise the count goes to N, or to the ".." bound
        // variable when oe is 2.
        if(!(O *oe==1&& oi+oa==0)&&!(O!=0&&oi+oa==0&&oe==1)) {
        if (O *oe<2)
      y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"N");
  else
    { 
    switch (exl+1)
    {
case 1: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_E.trg1);break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_E.trg2);break;
}
} y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= ");
    if (O *oe<2&&exl==1) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Integer(");
      switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"-1");
if (O *oe<2&&exl==1) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,")");
   y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");}
  y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"break; } }   // * product end*\n");
    break; 
case 2:
    // With an expression bound (v=2) a counted loop is emitted, for example "{/k=3 ..n/ x}" gives
    // "for (k= 3;n>=k && y_Prs.A; ++k ){ x }".
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"for (");
    switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= ");
switch (O *oa+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"1");break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");
y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_E.trg1);
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,">=");
switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1," && y_Prs.A; ++");
switch (O *oi+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"i");break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1," ){\n");
y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"\n}");
break;}
break;
 // An option without a condition marks, runs the body and stores success as 1 or 0, then undoes
 // the body on failure.
 case 2: switch(v)
  { case 1:
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"// * option begin\n"+
     "y_Prs.SetB();\n");  
     y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
     y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";\n" + "");
    // The flag is written to "O" when no condition was given, otherwise to the condition
    // variable's trg1, or its trg2 boxed in new Integer when exl is 1.
    switch (O +1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"O");break;
case 2: 
  switch (exl+1)
    {
case 1: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_C.trg1);break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_C.trg2);break;
} 
break;} 
  y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= ");
                if (O *exl!=0) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Integer(");
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.A?1:0");
    if (O *exl!=0) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,")");
    
        y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"; if (!y_Prs.A) "+ "y_Prs.BckTr(); y_Prs.DelB();");
        y_0tg.trg1 = Chars.appStr(y_0tg.trg1," // * option end */");
        
    break;
case 2:
    // * if
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"if (");
    // An expression condition yields a plain if with no backtracking mark.
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_C.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"!=0) {");
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"\n}");
    break;
case 3:

    // "[//" yields a backtracking option that records nothing.
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"// * option begin\n" + "y_Prs.SetB();\n");
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";\n" +
    "if (!y_Prs.A) y_Prs.BckTr();\n" +
     "y_Prs.DelB();\n" + "//* option end\n" );
    break;
}
    break;
case 3:
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);break;
case 4:
    // The group is bracketed by NoSkip/ReSkip calls.
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.NoSkip();\n");
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jSrcExp.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";\n" + "y_Prs.ReSkip();");
    
    break;
case 5:
    // The literal is placed between quotes as read; for srcstr "abc" this gives y_Prs.CS("abc");.
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.CS(\"");
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_str.trg0);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"\");");
    break;
case 6:
    // !!
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.ND();");
    break;
case 7:
    // !
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.A=");
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");
    break;
case 8:
    // $3any
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.Skip(); y_Prs.A= y_Prs.AC()!='\\000'; if (y_Prs.A) y_Prs.acc();\n");
    break;
case 9:
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jCall.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");
    break;
case 10:
    switch(ov)
  { case 1:
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg2);
    switch (exl+1)
    {
case 1: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jVarUse.trg1);break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jVarUse.trg2);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= ");
switch (exl+1)
    {
case 1: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);break;
case 2: 
    // When the variable's exl is 1 and the expression's exr is 0, the value is boxed by type code:
    // 0 Object, 1 Boolean, 2 Integer, 3 Float, 4 String, and 5 or 6 only parentheses. For example
    // ct=2 gives "v= new Integer(e);". When exr is 1, the expression's trg3 is used as is.
    switch (exr+1)
    {
case 1: 
    switch (ct[0]+1)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Object("); break;    
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Boolean(");break;  
case 3: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Integer("); break;  
case 4: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new Float("); break;
case 5: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"new String("); break;
case 6: case 7: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"(");break;
} 
y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,")");
break; 
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg3);break;
} 
break;} 
        y_0tg.trg1 = Chars.appStr(y_0tg.trg1,";");

 break; 
case 2:
    // * function
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jVarUse.trg1);
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"(");
    // The arguments stored in yy_x_OC[1..N] are joined with commas.
    for(i=1;i<=N;i++) { 
	if (i>1) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,",");
	y_0tg.trg1 = Chars.appChn(y_0tg.trg1,((trgts)(yy_x_OC.at(i).val)).trg1);
    }
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,")");
	
    break;
case 3:
    
    // The variable's value is passed to CS as the string to match.
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.CS(");
    y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jVarUse.trg1);
    
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,");");
    break;
}
    break;
case 11:
     // Before the call each parameter is stored: pa=1 gives ParPutID(value,'name'), pa=2 gives
     // ParPut(value,position) with position i-1 counted from 0, and pa=3 emits nothing.
     if (op!=0) 
	 {
	for(i=1;i<=N;i++)
	  {
             switch (pa[i])
             {
             case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,
	       "Dp4Param.ParPutID("); y_0tg.trg1 = Chars.appChn(y_0tg.trg1,((trgts) yy_x_PE.at(i).val). trg1); 
               y_0tg.trg1 = Chars.appStr(y_0tg.trg1,",'"); 
               y_0tg.trg1 = Chars.appChn(y_0tg.trg1,((trgts) yy_x_pid.at(i).val). trg1);
               y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"');\n"); 
              break;
              case 2:
               y_0tg.trg1 = Chars.appStr(y_0tg.trg1,
	       "Dp4Param.ParPut("); y_0tg.trg1 = Chars. appChn(y_0tg.trg1,((trgts)yy_x_PE.at(i).val). trg1);
               y_0tg.trg1 = Chars.appStr(y_0tg.trg1,","); y_0tg.trg1 = Chars.appInt(y_0tg.trg1,i-1);
               y_0tg.trg1 = Chars.appStr(y_0tg.trg1,");\n"); break;
           }
     }
  }
// The result goes to yy_name, or to yy_x_name.at(index[,second]).val for an indexed call. For
// example "e[k]" gives "yy_x_e.at(k).val= y_nt_...".
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"yy_"); 
    if (O!=0) y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"x_"); 
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0); 
    
    if (O!=0) {y_0tg.trg1 = Chars.appStr(y_0tg.trg1,".at("); 
               y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_Ml4jExpr.trg1);
	       if (oi!=0){
              y_0tg.trg1 = Chars.appStr(y_0tg.trg1,","); 
               y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_E2.trg1);}
              y_0tg.trg1 = Chars.appStr(y_0tg.trg1,").val"); 
             }
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"= y_nt_");

    // In the "x:y" form the nonterminal parsed is y while the result is stored under x.
    switch (m)
    {
case 1: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_mid.trg1);break;
case 2: y_0tg.trg1 = Chars.appChn(y_0tg.trg1,yy_id.trg1);break;
}

    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,".P.parse(y_nt_");

    switch (m)
    {
case 1: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_mid.trg0);break;
case 2: y_0tg.trg1 = Chars.appStr(y_0tg.trg1,yy_id.trg0);break;
}
y_0tg.trg1 = Chars.appStr(y_0tg.trg1,",y_Prs);");

    break;
case 12:
    y_0tg.trg1 = Chars.appStr(y_0tg.trg1,"y_Prs.A= !Character.isLetterOrDigit(y_Prs.AC());");
    break;
}
     y_0tg.trg2 = null; 
      }
        // tt is released and the previous current nonterminal is restored, on failure as well as
        // on success.
        Glob.free(y_10tt);
    y_translator.curNT = y_yNT;
    return y_0tg; 
  }

 /**
  * Only one instance is built; it is installed under this nonterminal's name, and then its
  * translator, globals and handles for every nonterminal it calls are bound by name.
  */
 public void init(Translator translator)
  {
 Ml4jSrcElem y_ntp_[];
y_ntp_=new Ml4jSrcElem[1];
int i;
for(i=0;i<y_ntp_.length;i++)
 y_ntp_[i] = new  Ml4jSrcElem(i);
  translator.installNT("Ml4jSrcElem", y_ntp_[0]);
for(i=0;i<y_ntp_.length;i++)
{
   y_ntp_[i].y_translator = translator;
    y_ntp_[i].y_init_globals(translator);
    y_ntp_[i].y_nt_Ml4jSrcElem = translator.registNT("Ml4jSrcElem");
    y_ntp_[i].y_nt_id = translator.registNT("id");
y_ntp_[i].y_nt_Ml4jExpr = translator.registNT("Ml4jExpr");
y_ntp_[i].y_nt_Ml4jSrcChk = translator.registNT("Ml4jSrcChk");
y_ntp_[i].y_nt_Ml4jVarUse = translator.registNT("Ml4jVarUse");
y_ntp_[i].y_nt_Ml4jSrcExp = translator.registNT("Ml4jSrcExp");
y_ntp_[i].y_nt_srcstr = translator.registNT("srcstr");
y_ntp_[i].y_nt_Ml4jCall = translator.registNT("Ml4jCall");
  y_ntp_[i].y_ntp_Ml4jSrcElem = y_ntp_[0];
 }
 }

    /**
     * Each Glob.Mark binds a handle to the named shared slot with the given type string; parse
     * reads the slots through these handles.
     */
    private void y_init_globals(Translator translator)
  {
   y_glob = translator.getGlob(); 
      y_10ntL =  Glob.Mark("ntL", "U"); 
      y_10impL =  Glob.Mark("impL", "U"); 
      y_10nt1L =  Glob.Mark("nt1L", "U"); 
      y_10ntxL =  Glob.Mark("ntxL", "U"); 
      y_10ntmL =  Glob.Mark("ntmL", "U"); 
      y_10VarL =  Glob.Mark("VarL", "U");  
      y_10ifp =  Glob.Mark("ifp", "I"); 
      y_10ct =  Glob.Mark("ct", "I");
      y_10ext =  Glob.Mark("ext", "I"); 
      y_10UsN =  Glob.Mark("UsN", "I"); 
      y_10UsO =  Glob.Mark("UsO", "I"); 
      y_10tt =  Glob.Mark("tt", "I"); 
      y_10Types =  Glob.Mark("Types", "X(II)");  
  }

 /**
  * Entry point used through the installed instance; needs init to have run first.
  */
 public trgts parse(NonTermT NT, Prs Prs)
  {
    return y_p_Ml4jSrcElem(NT, Prs); 
  }

    /**
     * Instances built this way carry -1 in m and are not the ones init installs.
     */
    public Ml4jSrcElem(){ m= -1; }
}
