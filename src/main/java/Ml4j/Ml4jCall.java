/*
 * Parses a call, written as a name followed by a parenthesised argument list, and builds its Java
 * text in trgts.trg1, using Prs backtrack points (SetB, BckTr, DelB) and the Prs.A success flag.
 * init creates two instances, with m 0 for the call rule and m 1 for the argument-list rule,
 * registers them with the translator and fills the static stds table; parse then dispatches on m.
 * A call whose name is found in stds is checked against the shared int cells ct, ext, tt and errs
 * obtained through Glob, which both rules read and write, and the name is replaced by that row's
 * Java text.
 */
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

public final class Ml4jCall extends NTprocedure {
     
   /**
    * Shared by every instance. In each row, cell 0 is a kind code that steers the checks in
    * parseCall, cell 1 is the source name matched by the lookup, and cell 2 is the Java text
    * emitted. init fills rows 1 to 27; row 0 is never matched because the lookup starts at 1.
    */
   static Object[] stds = makeTable();
   private Glob ifpMark;
   private Glob ctMark;
   private Glob ttMark;
   private Glob extMark;
   private Glob errsMark;
   private Ml4jCall ntpCall;
   private Ml4jCall ntpParL;
   private Translator translator;
   private Glob glob;
   private NonTerm ntCall;
   private NonTerm ntId;
   private NonTerm ntQualId;
   private NonTerm ntParL;
   private NonTerm ntExpr;
   private final int m;
   /**
    * m picks the rule that parse runs: 0 runs parseCall and 1 runs parseParL.
    */
   protected Ml4jCall(int _m){m = _m;}
   /**
    * With m at -1, parse matches no case and returns an empty trgts; init uses such an instance
    * only to create the two working ones.
    */
   public Ml4jCall(){m = -1;}
   
   static Object[] makeRow() {
      Object[] aux = new Object[3];
      return aux;
   }
   
   /**
    * Builds 28 rows of three null cells. init must fill them before parseCall reads a kind code or
    * text from them.
    */
   static Object[] makeTable() {
      Object[] aux = new Object[28];
      for(int i = 0; i < aux.length; i++) {
         aux[i] = makeRow();
      }
      return aux;
   } 
   
     /**
      * Tries alternative A=1, a plain id, and then A=2, a qualified id. It then requires "(", an
      * optional argument list and ")", runs the standard-name checks, and finally assembles the
      * output from A, X, px and std.
      */
     private trgts parseCall(NonTermT NT, Prs Prs) {
     trgts Result = new trgts();
     int C = 0;
     trgts idTrg = null;
     trgts qualIdTrg = null;
     trgts parLTrg = null;
     Flex xIdFlex = new Flex();
     int x = 0, i = 0, j = 0, Y = 1, X = 0, A = 0;
     int count = 0;
     int sy = 0;
     int hasPar = 0;
     int std = 0, px = 0;
     String stdStr = "", pos = "";
     Glob.getOldi(ifpMark);
     // Each getOldi result is an int array whose element 0 holds the shared value, so writes such
     // as ctA[0] = 2 are seen by later parses.
     int[] ctA = Glob.getOldi(ctMark);
     int[] ttA = Glob.getOldi(ttMark);
     int[] extA = Glob.getOldi(extMark);
     int[] errsA = Glob.getOldi(errsMark);
     // The current nonterminal is restored before returning, so the caller sees its own NT again
     // after this nested parse.
     NonTermT savNT = translator.curNT;
     translator.curNT = NT;
     px = 0;
     Prs.SetB();
     switch(Y) {
       case 1:
         idTrg = ntId.P.parse(ntId, Prs);
         if(Prs.A) {
            Prs.SetB();
            switch(Y) {
              case 1:
                // X=1 covers the form Dp4Host.name. idTrg is replaced by the second id, and only
                // that id's translation is emitted.
                Prs.A = idTrg.trg0.compareTo("Dp4Host") == 0;
                if(Prs.A) {
                  Prs.CS(".");
                  if(Prs.A) {
                     idTrg = ntId.P.parse(ntId, Prs);
                  }
                }
                C = 1;
                if(Prs.A)
                  break;
                else
                  Prs.BckTr();
              case 2:
                Prs.SetB();
                Prs.A = idTrg.trg0.compareTo("Dp4List") == 0;
                if(Prs.A) {
                  Prs.CS(".New");
                  if(Prs.A) {
                     px = 1;
                     std = 20;
                  }
                }
                if(!Prs.A) {
                  Prs.BckTr();
                  stdStr = idTrg.trg0;
                  // look the identifier up in the standard identifier table
                  x = 0;
                  do {
                     x = x+1;
                     Prs.SetB();
                     // The loop stops at the first row whose name matches, or when x reaches 28.
                     // For example, "INC" stops at x=9, while an unknown name runs on to 28.
                     Prs.A = x < 28 && stdStr.compareTo(((String)(((Object[]) stds[x])[1])).intern()) != 0;
                     if(Prs.A)
                        Prs.DelB();
                  } while(Prs.A);
                  Prs.BckTr();
                  Prs.DelB();
                  count = x-1;
                  // std is the index of the matching row, or 28 when no row matched. The std < 28
                  // test below rejects the no-match case.
                  std = x;
                  if(Prs.A)
                     Prs.A = std < 28;
                }
                if(!Prs.A) {
                  Prs.BckTr();
                  Prs.A = false;
                }
                Prs.DelB();
                C = 2;
                if(Prs.A)
                  break;
                else
                  Prs.BckTr();
              default:
                Prs.A = false; C = 0;
                break;
            }
            if(Prs.A)
              X = C;
            else {
              Prs.BckTr();
              Prs.A = false;
            }
            Prs.DelB();
         }
         C = 1;
         if(Prs.A)
           break;
         else
           Prs.BckTr();
       case 2:
         // The qualified alternative is used when the Dp4Host, Dp4List and table forms all fail.
         qualIdTrg = ntQualId.P.parse(ntQualId, Prs);
         if(Prs.A) {
            x = 0;
            // Each further ".id" is stored in xIdFlex at positions 1 to count. The last, failing
            // attempt is backtracked, so the input resumes after the final id that matched.
            do {
               x = x+1;
               Prs.SetB();
               Prs.CS(".");
               if(Prs.A) {
                  xIdFlex.at(x).val = ntId.P.parse(ntId, Prs);
               }
               if(Prs.A)
                  Prs.DelB();
            } while(Prs.A);
            Prs.BckTr();
            Prs.DelB();
            count = x-1;
            if(Prs.A) {
               Prs.SetB();
               // A trailing ":" after the qualified name makes this alternative fail, through the
               // sy == 0 test.
               Prs.CS(":");
               if(Prs.A) {
                   sy = 1;
               } else {
                 Prs.BckTr();
               }
               Prs.DelB();
               if(Prs.A)
                  Prs.A = sy == 0;
            }
         }
         C = 2;
         if(Prs.A)
           break;
         else
           Prs.BckTr();
       default:
         Prs.A = false; C = 0;
         break;
     }
     if(Prs.A)
       A = C;
     else {
       Prs.BckTr();
       Prs.A = false;
     }
     Prs.DelB();
     if(Prs.A) {
       // The position is taken before "(" and later written into the trailing comment of the
       // output.
       pos = Prs.I.getPositionString();
       // tt is held at 0 while the arguments are parsed. It is restored only once ")" has matched.
       j = ttA[0]; ttA[0] = 0;
       Prs.CS("(");
       if(Prs.A) {
          Prs.SetB();
          parLTrg = ntParL.P.parse(ntParL, Prs);
          if(Prs.A) {
              hasPar = 1;
          } else {
            Prs.BckTr();
          }
          Prs.DelB();
          if(Prs.A) {
             Prs.CS(")");
             if(Prs.A) {
               ttA[0] = j;
               //$SchemeStart
               Prs.SetB();
               // The checks below run only for names found in stds, that is, A=1 with X=2.
               Prs.A = A == 1 && X == 2;
               if(Prs.A) {
                 Prs.SetB();
                 switch(((Integer)(((Object[]) stds[std])[0])).intValue()) {
                   case 4 : break;
                   // Kind 5 accepts only ct 2 or 3. px=2 then makes the output an assignment to
                   // the argument.
                   case 5 : Prs.A = ctA[0] == 2 || ctA[0] == 3;
                            if(Prs.A)
                               px = 2;
                            break;
                   // Kind 6 reports error 33 with the row's name and adds one to errs, but leaves
                   // Prs.A true, so the call is still accepted.
                   case 6 : Prs.I.LogPos();
                            OP.ERROR(33,((String)(((Object[]) stds[std])[1])).intern());
                            errsA[0] = errsA[0]+1;
                            break;
                   case 8 : break;
                   case 7 : break;
                   // Kinds 9, 10 and 11 each require one ct value and replace it with another: 4
                   // becomes 2, 2 becomes 4, and 5 becomes 2.
                   case 9 : Prs.A = ctA[0] == 4;
                            if(Prs.A)
                               ctA[0] = 2;
                            break;
                   case 10 : Prs.A = ctA[0] == 2;
                             if(Prs.A)
                                ctA[0] = 4;
                             break;
                   case 11 : Prs.A = ctA[0] == 5;
                             if(Prs.A)
                                ctA[0] = 2;
                             break;
                   case 12 : break;
                   // Kind 13 derives ct from the row index. Rows 21 to 25 give ct values 1 to 5,
                   // so row 22, INTEGER, gives 2.
                   case 13 : ctA[0] = std-20;
                             break;
                   // Kind 1 accepts ct 0, 2 or 3 and leaves ct unchanged.
                   case 1 : Prs.A = ctA[0] == 0 || ctA[0] == 2 || ctA[0] == 3;
                            break;
                   case 2 : Prs.A = ctA[0] == 0 || ctA[0] == 2;
                            if(Prs.A)
                               ctA[0] = 1;
                            break;
                   case 14 : ctA[0] = 4;
                             break;
                   // With ct 5, std is switched to row 14, so row 14's text is emitted instead of
                   // row 3's. Otherwise ct must be 0 or 4. In both cases a pass sets ct to 2.
                   case 3 : Prs.SetB();
                            Prs.A = ctA[0] == 5;
                            if(Prs.A)
                               std = 14;
                            if(!Prs.A) {
                              Prs.BckTr();
                              Prs.A = ctA[0] == 0 || ctA[0] == 4;
                            }
                            if(!Prs.A) {
                              Prs.BckTr();
                              Prs.A = false;
                            }
                            Prs.DelB();
                            if(Prs.A)
                               ctA[0] = 2;
                            break;
                   // Any other kind code reports error 14. The failure then also reports error 4
                   // below.
                   default : Prs.A = false;
                             Prs.I.LogPos();
                            OP.ERROR(14);
                 }
                 // A failed check logs error 4 with the kind code and adds one to errs.
                 if(!Prs.A) {
                   Prs.BckTr();
                   Prs.I.LogPos();
                   OP.ERROR(4,Chars.Int2Str(((Integer)(((Object[]) stds[std])[0])).intValue()));
                   errsA[0] = errsA[0]+1;
                 }
                 if(!Prs.A) {
                   Prs.BckTr();
                   Prs.A = false;
                 }
                 Prs.DelB();
               }
               //$SchemeTest
               if(!Prs.A)
                  Prs.BckTr();
               if(!Prs.A) {
                 Prs.BckTr();
                 Prs.A = false;
               }
               Prs.DelB();
               if(Prs.A) {
                 Prs.SetB();
                 // ct keeps its value only for table rows with an index below 4 or above 15; every
                 // other call resets ct to 0. For example, ABS at row 1 keeps ct, while INC at row
                 // 9 resets it.
                 Prs.A = A == 1 && X == 2 && (std < 4 || std > 15);
                 if(!Prs.A) {
                   Prs.BckTr();
                   ctA[0] = 0;
                 }
                 if(!Prs.A) {
                   Prs.BckTr();
                   Prs.A = false;
                 }
                 Prs.DelB();
               }
             }
          }
       }
     }
     if(Prs.A) {
       // trg1 starts as null, and Chars.appChn and Chars.appStr append pieces to it in order.
       Result.trg1 = null;
       switch(A) {
         case 1 : 
                  switch(X) {
                  // The Dp4Host form emits the second id's translation followed by "(".
                  case 1 : Result.trg1 = Chars.appChn(Result.trg1, idTrg.trg1);
                           Result.trg1 = Chars.appStr(Result.trg1, "(");
                           break;
                  case 2 : 
                           switch(1+px) {
                           // When px is 0, the row's text stands in for the name; for example,
                           // ABS(x) starts with "java.lang.Math.abs(".
                           case 1 : Result.trg1 = Chars.appStr(Result.trg1, ((String)(((Object[]) stds[std])[2])).intern());
                           }
                           break;
                  }
                  break;
         // The qualified form emits the qualified id, then ".part" for each stored part, then "(".
         case 2 : Result.trg1 = Chars.appChn(Result.trg1, qualIdTrg.trg1);
                  for(i=1; i<=count; i++) {
                     Result.trg1 = Chars.appStr(Result.trg1, ".");
                     Result.trg1 = Chars.appChn(Result.trg1, ((trgts) xIdFlex.at(i).val).trg1);
                  }
                  Result.trg1 = Chars.appStr(Result.trg1, "(");
                  break;
       }
       // When px is 0 or 1, the arguments are emitted as parsed. When px is 1, the row's text
       // follows them, which turns the call into an assignment.
       if(px < 2) {
              if(hasPar == 1)
                    Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg1);
              if(px != 0)
                   Result.trg1 = Chars.appStr(Result.trg1, ((String)(((Object[]) stds[std])[2])).intern());
        } else {
          switch(1+extA[0]) {
           case 1  : Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg1);
                     Result.trg1 = Chars.appStr(Result.trg1, "=(");
                     Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg1);
                     break;
           case 2  : Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg2);
                     Result.trg1 = Chars.appStr(Result.trg1, "=new Integer(");
                     Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg1);
                     break;
          }
          Result.trg1 = Chars.appStr(Result.trg1, ((String)(((Object[]) stds[std])[2])).intern());
        }
        // Every accepted call ends with ")" and a comment holding the source position captured
        // before "(".
        Result.trg1 = Chars.appStr(Result.trg1, ")/*$");
        Result.trg1 = Chars.appStr(Result.trg1, pos);
        Result.trg1 = Chars.appStr(Result.trg1, "*/");
     }
     translator.curNT = savNT;
     return Result;
   }
   
     /**
      * Parses one expression and then, optionally, "," followed by the rest of the list through a
      * recursive parse. trg1 joins the expressions with ", ", and trg2 holds the first
      * expression's trg3.
      */
     private trgts parseParL(NonTermT NT, Prs Prs) {
     trgts Result = new trgts();
     trgts exprTrg = null;
     trgts parLTrg = null;
     int hasExpr = 0;
     int ext = 0;
     int[] extA = Glob.getOldi(extMark);
     NonTermT savNT = translator.curNT;
     translator.curNT = NT;
     exprTrg = ntExpr.P.parse(ntExpr, Prs);
     if(Prs.A) {
       // ext is saved after the first expression and written back after the rest of the list, so
       // the whole list leaves ext as the first argument set it. parseCall relies on this when it
       // builds INC and DEC output.
       ext = extA[0];
       Prs.SetB();
       Prs.CS(",");
       if(Prs.A) {
          parLTrg = ntParL.P.parse(ntParL, Prs);
       }
       if(Prs.A) {
           hasExpr = 1;
       } else {
         // With no "," or no further list, the parse backtracks to just after the first
         // expression, and hasExpr stays 0.
         Prs.BckTr();
       }
       Prs.DelB();
       if(Prs.A) {
         extA[0] = ext;
       }
     }
     if(Prs.A) {
       Result.trg1 = null; 
       Result.trg1 = Chars.appChn(Result.trg1, exprTrg.trg1);
       if(hasExpr == 1) {
          Result.trg1 = Chars.appStr(Result.trg1, ", ");
          Result.trg1 = Chars.appChn(Result.trg1, parLTrg.trg1);
       }
          Result.trg2 = null;
       Result.trg2 = Chars.appChn(Result.trg2, exprTrg.trg3);
     }
     translator.curNT = savNT;
     return Result;
   }
   
     /**
      * Must run before any parse. It installs instance 0 for Ml4jCall and instance 1 for Ml4jParL,
      * gives both the same translator, marks and nonterminal handles, and then writes the static
      * stds rows, so running it again only overwrites the same cells.
      */
     public void init(final Translator translator) {
     translator.modNT("Ml4jParL","Ml4jCall");
     Ml4jCall [] ntp = new Ml4jCall[2];
     for(int i = 0; i < ntp.length; i++)	
           ntp[i] = new Ml4jCall(i);
     translator.installNT("Ml4jCall", ntp[0]);
     translator.installNT("Ml4jParL", ntp[1]);
     for(int i = 0; i < ntp.length; i++){
       ntp[i].translator = translator;
          ntp[i].initGlobals(translator);
          ntp[i].ntCall = translator.registNT("Ml4jCall");
          ntp[i].ntId = translator.registNT("id");
          ntp[i].ntQualId = translator.registNT("Ml4jQualId");
          ntp[i].ntParL = translator.registNT("Ml4jParL");
          ntp[i].ntExpr = translator.registNT("Ml4jExpr");
       // Both instances hold the same pair of references to instance 0 and instance 1.
       ntp[i].ntpCall = ntp[0];
       ntp[i].ntpParL = ntp[1];
     }
     
     //--------------------------- initialization of standard identifier table -------------------------------------------
     
    ((Object[]) stds[1])[0] = new Integer(1);
    ((Object[]) stds[1])[1] = "ABS";
    ((Object[]) stds[1])[2] = "java.lang.Math.abs(";
    ((Object[]) stds[2])[0] = new Integer(6);
    ((Object[]) stds[2])[1] = "ODD";
    ((Object[]) stds[2])[2] = "ODD(";
    ((Object[]) stds[3])[0] = new Integer(3);
    ((Object[]) stds[3])[1] = "Len";
    ((Object[]) stds[3])[2] = "Dp4.Chars.Len(";
    ((Object[]) stds[4])[0] = new Integer(4);
    ((Object[]) stds[4])[1] = "LogPos";
    ((Object[]) stds[4])[2] = "y_Prs.I.LogPos(";
    ((Object[]) stds[5])[0] = new Integer(4);
    ((Object[]) stds[5])[1] = "Back";
    ((Object[]) stds[5])[2] = "y_Prs.Cut(";
    ((Object[]) stds[6])[0] = new Integer(4);
    ((Object[]) stds[6])[1] = "getChr";
    ((Object[]) stds[6])[2] = "y_Prs.acc(";
    ((Object[]) stds[7])[0] = new Integer(4);
    ((Object[]) stds[7])[1] = "NoSkip";
    ((Object[]) stds[7])[2] = "y_Prs.NoSkip(";
    ((Object[]) stds[8])[0] = new Integer(4);
    ((Object[]) stds[8])[1] = "ReSkip";
    ((Object[]) stds[8])[2] = "y_Prs.ReSkip(";
    ((Object[]) stds[9])[0] = new Integer(5);
    ((Object[]) stds[9])[1] = "INC";
    ((Object[]) stds[9])[2] = "+1";
    ((Object[]) stds[10])[0] = new Integer(5);
    ((Object[]) stds[10])[1] = "DEC";
    ((Object[]) stds[10])[2] = "-1";
    ((Object[]) stds[11])[0] = new Integer(6);
    ((Object[]) stds[11])[1] = "HALT";
    ((Object[]) stds[11])[2] = "HALT(";
    ((Object[]) stds[12])[0] = new Integer(7);
    ((Object[]) stds[12])[1] = "From";
    ((Object[]) stds[12])[2] = "y_Prs.From(";
    ((Object[]) stds[13])[0] = new Integer(8);
    ((Object[]) stds[13])[1] = "DefCom";
    ((Object[]) stds[13])[2] = "y_Prs.DefCo(";
    ((Object[]) stds[14])[0] = new Integer(0);
    ((Object[]) stds[14])[1] = " ";
    ((Object[]) stds[14])[2] = "Dp4.Chars.NoOfChrs(";
    ((Object[]) stds[15])[0] = new Integer(4);
    ((Object[]) stds[15])[1] = "Skip";
    ((Object[]) stds[15])[2] = "y_Prs.Skip(";
    ((Object[]) stds[16])[0] = new Integer(9);
    ((Object[]) stds[16])[1] = "Str2Int";
    ((Object[]) stds[16])[2] = "Dp4.Chars.Str2Int(";
    ((Object[]) stds[17])[0] = new Integer(10);
    ((Object[]) stds[17])[1] = "Int2Str";
    ((Object[]) stds[17])[2] = "Dp4.Chars.Int2Str(";
    ((Object[]) stds[18])[0] = new Integer(11);
    ((Object[]) stds[18])[1] = "Txt2Int";
    ((Object[]) stds[18])[2] = "Dp4.Chars.Txt2Int(";
    ((Object[]) stds[19])[0] = new Integer(4);
    ((Object[]) stds[19])[1] = "ERROR";
    ((Object[]) stds[19])[2] = "y_Prs.I.LogPos();Dp4.OP.ERROR(";
    ((Object[]) stds[20])[0] = new Integer(12);
    ((Object[]) stds[20])[1] = "";
    ((Object[]) stds[20])[2] = "= Dp4.List.New(";
    ((Object[]) stds[21])[0] = new Integer(13);
    ((Object[]) stds[21])[1] = "BOOLEAN";
    ((Object[]) stds[21])[2] = "(";
    ((Object[]) stds[22])[0] = new Integer(13);
    ((Object[]) stds[22])[1] = "INTEGER";
    ((Object[]) stds[22])[2] = "(";
    ((Object[]) stds[23])[0] = new Integer(13);
    ((Object[]) stds[23])[1] = "REAL";
    ((Object[]) stds[23])[2] = "(";
    ((Object[]) stds[24])[0] = new Integer(13);
    ((Object[]) stds[24])[1] = "SYM";
    ((Object[]) stds[24])[2] = "(";
    ((Object[]) stds[25])[0] = new Integer(13);
    ((Object[]) stds[25])[1] = "TXT";
    ((Object[]) stds[25])[2] = "(";
    ((Object[]) stds[26])[0] = new Integer(14);
    ((Object[]) stds[26])[1] = "SourcePosition";
    ((Object[]) stds[26])[2] = "y_Prs.I.getPositionString(";
    ((Object[]) stds[27])[0] = new Integer(4);
    ((Object[]) stds[27])[1] = "WARNING";
    ((Object[]) stds[27])[2] = "if (Dp4.OP.WARNON())y_Prs.I.LogPos();Dp4.OP.WARNING(";
   }
   
   /**
    * Each Glob.Mark call creates a marker for a named shared int cell ("I"), which the parse
    * methods turn into arrays through Glob.getOldi.
    */
   private void initGlobals(final Translator translator) {
     this.glob = translator.getGlob();
        ifpMark = Glob.Mark("ifp","I");
        ctMark = Glob.Mark("ct","I");
        ttMark = Glob.Mark("tt","I");
        extMark = Glob.Mark("ext","I");
        errsMark = Glob.Mark("errs","I");
   }
   
   /**
    * Returns the result of the rule chosen by m. For any other m, including -1, it returns a
    * fresh, empty trgts.
    */
   public trgts parse(NonTermT NT, Prs Prs) {
     trgts result = new trgts();
     switch(m) {
        case 0 : result = parseCall(NT, Prs);
                 break;
        case 1 : result = parseParL(NT, Prs);
                 break;
     }
     return result;
   }
}
