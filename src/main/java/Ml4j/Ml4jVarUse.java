/*
 * Translates a variable reference of the Ml4j notation into Java source text, using three
 * recursive-descent parsers that share one class and are chosen by the field m. Ml4jVarUse wraps
 * the result of Ml4jVarUse1, which reads the base name. In its second branch Ml4jVarUse1 hands any
 * field, index or target suffixes to Ml4jVarUseX, which calls itself for each further suffix. Each
 * parser returns a trgts whose trg1 holds the translated text and whose trg2 holds a prefix of
 * casts that the caller puts before the name. The parsers share state through Glob slots: ct
 * carries the type code parsed so far, k tells Ml4jVarUse how to finish the text, nst counts
 * suffix depth, and ntL, VarL, Vars and Types are tables searched during lookups, while init must
 * run before any parse.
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
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;

/**
 * One class serves three nonterminals: init builds one instance per nonterminal, and parse
 * dispatches on m to the matching private parser.
 */
public final class Ml4jVarUse extends NTprocedure {
  /**
   * Handles to named global slots, bound in initGlobals; the values behind them are fetched at the
   * start of each parse method.
   */
  private Glob kGlob;
  private Glob ctGlob;
  private Glob extGlob;
  private Glob ntLGlob;
  private Glob varLGlob;
  private Glob varsGlob;
  private Glob ttGlob;
  private Glob nstGlob;
  private Glob typesGlob;
  
  /**
   * References to the three instances built in init, with m equal to 0, 1 and 2.
   */
  private Ml4jVarUse ntpMl4jVarUse;
  private Ml4jVarUse ntpMl4jVarUse1;
  private Ml4jVarUse ntpMl4jVarUseX;

  private Translator translator;
  private Glob glob;
  /**
   * Nonterminal handles from translator.registNT; a parser is called through its P field, as in
   * ntId.P.parse(ntId,prs).
   */
  private NonTerm ntMl4jVarUse;
  private NonTerm ntMl4jVarUse1;
  private NonTerm ntId;
  private NonTerm ntNum;
  private NonTerm ntMl4jExpr;
  private NonTerm ntMl4jQualId;
  private NonTerm ntMl4jVarUseX;
  // selects which nonterminal this instance parses
  private final int m;

  /**
   * Builds the parser for one nonterminal: 0 for Ml4jVarUse, 1 for Ml4jVarUse1 and 2 for
   * Ml4jVarUseX, as dispatched in parse.
   */
  protected Ml4jVarUse (int m) {
    this.m=m;  }

  /**
   * Each auxArray method returns a new two-element Object array whose slots are null.
   */
  static Object[] auxArray1 () {
    Object[] aux= new Object[2];
    return aux;
  }

  static Object[] auxArray2 () {
    Object[] aux= new Object[2];
    return aux;
  }

  static Object[] auxArray3 () {
    Object[] aux= new Object[2];
    return aux;
  }

  /**
   * Parses one variable use and finishes its text. It sets k to 1 and lets Ml4jVarUse1, together
   * with the suffix parsers below it, change k and ct. From k it then decides whether the text
   * stays as it is, is cast from Object and unboxed, or is read through [0].
   */
  private trgts parseMl4jVarUse (NonTermT nt, Prs prs) {
    // BEGIN Parser for  Ml4jVarUse
    trgts new_trgs= new trgts();
    
    trgts varUse1= null;
    int cc, v;
    cc= 0; v= 0;
    // Allocates a fresh k slot for this use and frees it at the end, so a variable use nested in
    // an index expression works on its own k, while Ml4jVarUse1 and Ml4jVarUseX reach this one
    // through Glob.getOldi.
    int[] k= new int[1]; Glob.New(k,kGlob);
    int[] ct= Glob.getOldi(ctGlob);
    int[] ext= Glob.getOldi(extGlob);
    // curNT points to this nonterminal while the parse runs and is restored before returning.
    NonTermT savedNT=translator.curNT;
    translator.curNT= nt;
    
    { k[0]=1;
      { varUse1= ntMl4jVarUse1.P.parse(ntMl4jVarUse1,prs);
        // k comes back negative when Ml4jVarUse1 found a plain variable whose Vars entry has a
        // positive second field and a type code below 7; Ml4jVarUseX can overwrite k with 1 or 2
        // when a suffix follows.
        if (prs.A) {
          // Two alternatives: a negative k selects v=3 and resets k to 1; otherwise the fallback
          // alternative takes v straight from k, which gives 1 for a value used directly and 2 for
          // a value fetched as Object.
          prs.SetB(); prs.A= k[0]< 0;
          if (prs.A) { k[0]= 1; v= 3; }
          if (!prs.A) { prs.BckTr(); v= k[0]; }
          if (!prs.A) { prs.BckTr(); prs.A=false; }
          prs.DelB();
          if (prs.A) // BEGIN action
            { cc= ct[0];
              ext[0]=k[0]-1;
              prs.SetB();
              // Codes 1 to 6 match the types in the cast table below; any other code, such as 0
              // from a qualified name or a record code above 7, is replaced by 2 in the fallback
              // alternative.
              prs.A= cc > 0 && cc < 7;
              if (!prs.A) { prs.BckTr(); cc= 2; }
              if (!prs.A) { prs.BckTr(); prs.A=false; }
              prs.DelB();
            }
          // END action
        }
        if (prs.A) 
          { // BEGIN action
            new_trgs.trg1= null;
            // For v=2 the text is wrapped in a cast. For example, cc=2 with base text r[3] gives
            // ((Integer)r[3]).intValue().
            switch(v) {
              case 2:  
                switch(cc) {
                  case 1:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Boolean)"); break;
                  case 2:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Integer)"); break;
                  case 3:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Float)"); break;
                  case 4:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((String)"); break;
                  case 5:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Dp4.tNode)"); break;
                  case 6:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Dp4.trgts)"); break;
                }
                break; //end case
            }
            new_trgs.trg1= Chars.appChn(new_trgs.trg1,varUse1.trg1);
            switch(v) {
              case 2:  
                new_trgs.trg1= Chars.appStr(new_trgs.trg1,")");
                // Only codes 1 to 4 get a method call after the cast; codes 5 and 6 keep the cast
                // object. The closing parenthesis is added for every v=2.
                switch(cc) {
                  case 1:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".booleanValue()"); break;
                  case 2:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".intValue()"); break;
                  case 3:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".floatValue()"); break;
                  case 4:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".intern()"); break;
                }
                break; //end case
              // v=3 reads the variable through its first element, so x becomes x[0].
              case 3:  
                new_trgs.trg1= Chars.appStr(new_trgs.trg1,"[0]"); break;
            }
            // trg2 keeps the Ml4jVarUse1 text without the casts, unboxing or [0] added above.
            new_trgs.trg2= null;
            new_trgs.trg2= Chars.appChn(new_trgs.trg2,varUse1.trg1);
          }
        // END action
      }
    }
    // Releases the k slot allocated at the start and must stay paired with that Glob.New.
    Glob.free(kGlob);
    translator.curNT= savedNT; return new_trgs;
    // END parser for  Ml4jVarUse
  }

  /**
   * Parses the base of a variable use in one of two forms. The first (c=1) is a name from ntL
   * followed by an optional underscore target selector and an optional bracketed index. The second
   * (c=2) is a qualified id or a VarL variable, followed by optional suffixes parsed by
   * Ml4jVarUseX. Either way it sets ct to the type code of the result.
   */
  private trgts parseMl4jVarUse1 (NonTermT nt, Prs prs) {
    // BEGIN Parser for  Ml4jVarUse1
    trgts new_trgs= new trgts();
    
    trgts id= null; trgts num= null; trgts expr= null; trgts expr2= null; trgts qualId= null; trgts varUseX= null;
    int N, O, g, q, f, oi, rtt;
    int i= 0;
    int c= 1; N= 0; O= 0; g= 0; q= 0; f= 0; oi= 0; rtt= 0;
    // ntL and VarL are name lists searched with List.Idx, where 0 means not found; Vars holds, for
    // each VarL index, two Integers, read as a type code and a second number.
    List_List[] ntL= (List_List[]) Glob.Old(ntLGlob);
    List_List[] VarL= (List_List[]) Glob.Old(varLGlob);
    Flx Vars= (Flx)Glob.Oldo(varsGlob);
    int[] ct= Glob.getOldi(ctGlob);
    int[] tt= Glob.getOldi(ttGlob);
    // nst is allocated fresh here and freed at the end, so each suffix chain counts its depth in
    // its own slot.
    int[] k= Glob.getOldi(kGlob); int[] nst= new int[1]; Glob.New(nst,nstGlob);
    NonTermT savedNT=translator.curNT;
    translator.curNT= nt;
    
    { prs.SetB();
      { // BEGIN MULT
        switch(1) {
          case 1:  id= ntId.P.parse(ntId,prs);
                   if(prs.A) {
                     // The first branch accepts only names that List.Idx finds in ntL.
                     prs.A= List.Idx(ntL[0],id.trg0)!=0;
                     if(prs.A) {
                       // Skipping is off so the selector must follow the name directly; ReSkip
                       // turns it back on after the alternatives.
                       prs.NoSkip();
                       prs.SetB();
                       switch(1) {
                         // The alternatives are tried in order: _0 gives c=1, _ with a number
                         // gives 2, a run of underscores gives 3 and nothing gives 4. Because _num
                         // comes before bare underscores, e_3 selects target 3 rather than
                         // counting underscores.
                         case 1:  prs.CS("_0");
                                  c= 1; if (prs.A) break;
                                  prs.BckTr();
                         case 2:  prs.CS("_");
                                  if (prs.A) { num= ntNum.P.parse(ntNum,prs); }
                                  c= 2; if (prs.A) break;
                                  prs.BckTr();
                         case 3:  prs.CS("_");
                                  if (prs.A) {
                                    i=0;
                                    // Counts the underscores after the first. Each pass sets a
                                    // backtrack point and the failing pass is undone after the
                                    // loop, so e__ ends with i=2 and N=1, later emitted as .trg2.
                                    do { i++; prs.SetB(); prs.CS("_");
                                         if (prs.A) prs.DelB();
                                    }
                                    while (prs.A) ;
                                    prs.BckTr(); prs.DelB();
                                    N= i-1;
                                  }
                                  c= 3; if (prs.A) break;
                                  prs.BckTr();
                         case 4:  c= 4; if (prs.A) break;
                                  prs.BckTr();
                         default: prs.A= false; c= 0;
                                  break;
                       } // END MULT
                       
                       // c holds the number of the alternative that succeeded; it is saved in q
                       // because c is reused for the outer choice.
                       if (prs.A) q=c; else { prs.BckTr(); prs.A=false; }
                       prs.DelB();
                       prs.ReSkip();
                       if (prs.A) {
                         // Optional index part, [expr] or [expr,expr]: f records whether it was
                         // present and oi whether a second index was given.
                         prs.SetB();
                         prs.NoSkip();
                         prs.CS("["); 
                         prs.ReSkip();
                         if (prs.A) {
                           // tt is set to 2 while the index expressions are parsed, and its
                           // previous value is restored before the closing bracket.
                           rtt= tt[0]; tt[0]= 2;
                           expr= ntMl4jExpr.P.parse(ntMl4jExpr,prs);
                           if (prs.A) {
                             prs.SetB();
                             prs.CS(",");
                             if (prs.A) { expr2= ntMl4jExpr.P.parse(ntMl4jExpr,prs); }
                             oi= prs.A?1:0; if (! prs.A) prs.BckTr(); prs.DelB();
                             if (prs.A) { tt[0]= rtt;
                                          prs.CS("]"); 
                             }
                           }
                         }
                         f= prs.A?1:0; if (! prs.A) prs.BckTr(); prs.DelB();
                         if (prs.A) { prs.SetB(); 
                                      // The type code follows the selector: _0 gives 4, no
                                      // selector gives -1 and any other selector gives 5.
                                      prs.A= q==1;
                                      if (prs.A) ct[0]= 4;  
                                      if (!prs.A) { prs.BckTr(); 
                                                    prs.A= q==4;
                                                    if (prs.A) ct[0]= -1; 
                                      }
                                      if (!prs.A) { prs.BckTr(); 
                                                    ct[0]= 5; 
                                      }
                                      if (!prs.A) { prs.BckTr(); prs.A=false; }
                                      prs.DelB();
                         }
                       }
                     }
                   }
                   c= 1; if (prs.A) break; prs.BckTr();
          case 2:  prs.SetB();
                   switch(1) {
                     // A qualified id sets ct to 0, which Ml4jVarUseX accepts for field access and
                     // indexing without Types lookups.
                     case 1:  qualId= ntMl4jQualId.P.parse(ntMl4jQualId,prs);
                              if(prs.A) { ct[0]= 0; }
                              c= 1; if (prs.A) break; prs.BckTr();
                     case 2:  id= ntId.P.parse(ntId,prs);
                              // A plain id must be in VarL, and its Vars entry supplies the type
                              // code in ct and a second value g. When g is positive and ct is
                              // below 7, k is negated; Ml4jVarUse turns that into a [0] access
                              // unless a suffix sets k again.
                              if(prs.A) { g= List.Idx(VarL[0],id.trg0); prs.A= g!=0;
                                          if(prs.A) { ct[0]= ((Integer)(((Object[])(Vars.at(g)).val)[0])).intValue(); g= ((Integer)(((Object[])(Vars.at(g)).val)[1])).intValue();
                                                      prs.SetB(); 
                                                      prs.A= g>0 && ct[0]<7;
                                                      if (prs.A) k[0]= -k[0]; 
                                                      if (!prs.A) { prs.BckTr(); }
                                                      if (!prs.A) { prs.BckTr(); prs.A=false; }
                                                      prs.DelB();
                                          }
                              }
                              c= 2; if (prs.A) break; prs.BckTr();
                     default: prs.A= false; c= 0;
                              break;
                   } // END MULT
                   
                   if (prs.A) q=c; else { prs.BckTr(); prs.A=false; }
                   prs.DelB();
                   if (prs.A) { prs.SetB();
                                // nst restarts at 0, so the first suffix of this chain sees depth
                                // 0 and opens no closing parenthesis.
                                nst[0]= 0;
                                varUseX= ntMl4jVarUseX.P.parse(ntMl4jVarUseX,prs);
                                // O records whether any suffix followed; without one the base name
                                // is emitted alone.
                                O= prs.A?1:0; if (! prs.A) prs.BckTr(); prs.DelB();
                   }
                   c= 2; if (prs.A) break; prs.BckTr();
          default: prs.A= false; c= 0;
                   break;
        } // END MULT
      }
      if (!prs.A) { prs.BckTr(); prs.A=false; }
      prs.DelB();
      if (prs.A) 
        { // BEGIN action
          // First-branch output: name e with selector _2 gives yy_e.trg2. With e_0[i] it gives
          // ((Dp4.trgts)yy_x_e.at(i).val).trg0, where i is the translated index text.
          new_trgs.trg1= null;
          switch(c) {
            case 1:  if (f !=0) new_trgs.trg1= Chars.appStr(new_trgs.trg1,"((Dp4.trgts)");
                     new_trgs.trg1= Chars.appStr(new_trgs.trg1,"yy_");
                     if (f !=0) new_trgs.trg1= Chars.appStr(new_trgs.trg1,"x_");
                     new_trgs.trg1= Chars.appStr(new_trgs.trg1,id.trg0);
                     if (f !=0) { new_trgs.trg1= Chars.appStr(new_trgs.trg1,".at(");
                                  new_trgs.trg1= Chars.appChn(new_trgs.trg1,expr.trg1);
                                  if (oi !=0) { new_trgs.trg1= Chars.appStr(new_trgs.trg1,",");
                                                new_trgs.trg1= Chars.appChn(new_trgs.trg1,expr2.trg1);
                                  }
                                  new_trgs.trg1= Chars.appStr(new_trgs.trg1,").val)");
                     }
                     // q=4, meaning no selector, leaves the reference without a .trg part.
                     if (q < 4) { new_trgs.trg1= Chars.appStr(new_trgs.trg1,".trg");
                                  switch(q) {
                                    case 1:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,"0"); break;
                                    case 2:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,num.trg0); break;
                                    case 3:  new_trgs.trg1= Chars.appInt(new_trgs.trg1,N+1); break;
                                  }
                     }
                     break; //end case
            // Second-branch output is the suffix cast prefix, then the name, then the suffix text,
            // so casts from deeper suffixes end up outermost.
            case 2:  if (O !=0) new_trgs.trg1= Chars.appChn(new_trgs.trg1,varUseX.trg2);
                     switch(q) {
                       case 1:  new_trgs.trg1= Chars.appChn(new_trgs.trg1,qualId.trg1); break;
                       case 2:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,id.trg0); break;
                     }
                     if (O !=0) new_trgs.trg1= Chars.appChn(new_trgs.trg1,varUseX.trg1);
                     break;
          }
        }
    }
    // Pairs with the Glob.New for nst at the start of this method.
    Glob.free(nstGlob);
    translator.curNT= savedNT; return new_trgs;
    // END parser for  Ml4jVarUse1
  }

  /**
   * Parses one suffix after a variable, then recursively the rest of the chain. trg1 gets this
   * suffix's text followed by the text of later suffixes. trg2 gets the casts of later suffixes
   * followed by this one's, so each cast wraps all text emitted before the suffix it serves.
   */
  private trgts parseMl4jVarUseX (NonTermT nt, Prs prs) {
    // BEGIN Parser for  Ml4jVarUseX
    trgts new_trgs= new trgts();
    
    trgts id= null; trgts expr= null; trgts varUseX= null; trgts num= null;
    // exprs collects the second and later index expressions of one bracket, stored from position
    // 1.
    Flex exprs= new Flex ();
    
    int i, c, N, O, tg, q, sct, rct, rtt, d, cc, g, c1, idx, nst1;
    i= 0; c= 1; N= 0; O= 0; tg= 0; q= 0; sct= 0; rct= 0; rtt= 0; d= 0; cc= 0; g= 0; c1= 0; idx= 0; nst1= 0;
    String h= "";
    List_List[] VarL= (List_List[]) Glob.Old(varLGlob);
    Flx Vars= (Flx)Glob.Oldo(varsGlob);
    Flx Types= (Flx)Glob.Oldo(typesGlob);
    int[] ct= Glob.getOldi(ctGlob);
    int[] tt= Glob.getOldi(ttGlob);
    int[] nst= Glob.getOldi(nstGlob); int[] k= Glob.getOldi(kGlob);
    NonTermT savedNT=translator.curNT;
    translator.curNT= nt;
    
    { prs.SetB();
      { // BEGIN MULT
        switch(1) {
          // Field access and indexing apply when ct is 0, a qualified name, or above 7, an entry
          // in Types; with ct 0 the Types lookups below are skipped.
          case 1:  prs.A= ct[0]==0 || ct[0]>7;
                   if(prs.A) {
                     prs.SetB();
                     { // BEGIN MULT
                       switch(1) {
                         case 1:  prs.CS(".");
                                  if(prs.A) { id= ntId.P.parse(ntId,prs);
                                              // A field access sets k to 2, so Ml4jVarUse casts
                                              // and unboxes the result unless a later suffix sets
                                              // k again.
                                              if(prs.A) { k[0]= 2; c1= 1; 
                                                          // A typed value needs a Types entry of kind 1. Its
                                                          // second number is joined with the field name as
                                                          // text to form the VarL key; for example 12 and f
                                                          // give 12f. The matching Vars entry gives the
                                                          // field's type code and its index idx.
                                                          if (ct[0]!=0) { prs.A= ((Integer)(((Object[])(Types.at(ct[0])).val)[0])).intValue()==1;
                                                                          if(prs.A) { rct= ((Integer)(((Object[])(Types.at(ct[0])).val)[1])).intValue(); h= new StringBuffer().append(rct).append(id.trg0).toString(); g= List.Idx(VarL[0],h); prs.A= g!=0; }
                                                                          if(prs.A) { ct[0]= ((Integer)(((Object[])(Vars.at(g)).val)[0])).intValue(); idx= ((Integer)(((Object[])(Vars.at(g)).val)[1])).intValue(); }
                                                          }
                                              }
                                  }
                                  c= 1; if (prs.A) break; prs.BckTr();
                         case 2:  prs.NoSkip();
                                  prs.CS("["); 
                                  prs.ReSkip();
                                  if (prs.A) {
                                    // ct and tt are saved because the index expressions are parsed
                                    // with tt set to 2 and may change ct; both are restored after
                                    // the closing bracket.
                                    sct= ct[0]; rtt= tt[0]; tt[0]= 2;
                                    expr= ntMl4jExpr.P.parse(ntMl4jExpr,prs);
                                    if (prs.A) {
                                      i= 0;
                                      // Collects further comma-separated indices into exprs. The
                                      // failing pass is undone, so [a,b,c] ends with N=2.
                                      do { i++; prs.SetB(); prs.CS(",");
                                           if (prs.A) exprs.at(i).val= ntMl4jExpr.P.parse(ntMl4jExpr,prs);
                                           if (prs.A) prs.DelB();
                                      }
                                      while (prs.A) ;
                                      prs.BckTr(); prs.DelB();
                                      N= i-1; 
                                      if (prs.A) {
                                        prs.CS("]"); 
                                        if (prs.A) {
                                          ct[0]= sct; tt[0]= rtt;
                                          c1= 2;
                                          if (ct[0]!=0) {
                                            // The Types entry of the indexed value gives its kind
                                            // in g and the element type code, which replaces ct
                                            // and is kept in cc for the array casts below.
                                            g= ((Integer)(((Object[])(Types.at(ct[0])).val)[0])).intValue(); ct[0]= ((Integer)(((Object[])(Types.at(ct[0])).val)[1])).intValue();
                                            cc= ct[0]; 
                                            prs.SetB();
                                            switch(1) {
                                              // Kind 2 is an array: k becomes 1 when the element
                                              // code is 1 to 6, and 2 otherwise. Kind 3 always
                                              // sets k to 2.
                                              case 1:  prs.A= g==2;
                                                       if(prs.A) { prs.SetB(); 
                                                                   prs.A= ct[0]!=0 && ct[0]<7;
                                                                   if (prs.A) k[0]= 1; 
                                                                   if (!prs.A) { prs.BckTr(); 
                                                                                 k[0]= 2; 
                                                                   }
                                                                   if (!prs.A) { prs.BckTr(); prs.A=false; }
                                                                   prs.DelB();
                                                       }
                                                       c= 1; if (prs.A) break; prs.BckTr();
                                              case 2:  prs.A= g==3;
                                                       if(prs.A) { k[0]= 2; }
                                                       c= 2; if (prs.A) break; prs.BckTr();
                                              default: prs.A= false; c= 0;
                                                       break;
                                            } // END MULT
                                            
                                            if (prs.A) d=c; else { prs.BckTr(); prs.A=false; }
                                            prs.DelB();
                                            // c1 takes the kind, so 3 selects the .at(...) output
                                            // form; with ct 0, c1 stays 2 and plain brackets are
                                            // emitted.
                                            if (prs.A) c1= g;  
                                          }
                                        }
                                      }
                                    }
                                  }
                                  c= 2; if (prs.A) break; prs.BckTr();
                         default: prs.A= false; c= 0;
                                  break;
                       } // END MULT
                       
                       if (!prs.A) { prs.BckTr(); prs.A=false; }
                       prs.DelB();
                       // This suffix's depth is kept in nst1 before nst is raised for the next
                       // suffix; a depth above 0 means a cast must close around the text emitted
                       // before it.
                       if (prs.A) { nst1= nst[0]; nst[0]++; prs.SetB();
                                    varUseX= ntMl4jVarUseX.P.parse(ntMl4jVarUseX,prs);
                                    O= prs.A?1:0; if (! prs.A) prs.BckTr(); prs.DelB();
                       }
                     }
                   }
                   tg= 1; if (prs.A) break; prs.BckTr();
          // For a trgts value, code 6, an underscore selector picks a target. _0 becomes .trg0
          // with type 4; _num becomes .trg<num> and a bare _ becomes .trg1, both with type 5. No
          // selector is also accepted.
          case 2:  prs.A= ct[0]==6;
                   if(prs.A) { prs.NoSkip();
                               prs.SetB();
                               switch(1) {
                                 case 1:  prs.CS("_0"); if(prs.A) ct[0]= 4; 
                                          q= 1; if (prs.A) break; prs.BckTr();
                                 case 2:  prs.CS("_"); if(prs.A) { num= ntNum.P.parse(ntNum,prs);
                                                                   if(prs.A) ct[0]= 5; 
                                                       }
                                          q= 2; if (prs.A) break; prs.BckTr();
                                 case 3:  prs.CS("_"); if(prs.A) ct[0]= 5; 
                                          q= 3; if (prs.A) break; prs.BckTr();
                                 case 4:  q= 4; if (prs.A) break; prs.BckTr();
                                 default: prs.A= false; q= 0;
                                          break;
                               } // END MULT
                               if (!prs.A) { prs.BckTr(); prs.A=false; }
                               prs.DelB(); prs.ReSkip();
                   }
                   tg= 2; if (prs.A) break; prs.BckTr();
          default: prs.A= false; tg= 0;
                   break;
        } // END MULT
      }
      if (!prs.A) { prs.BckTr(); prs.A=false; }
      prs.DelB();
      if (prs.A) 
        { // BEGIN action
          new_trgs.trg1= null;
          switch(tg) {
            case 1:  switch(c1) {
                       // A field becomes an Object[] element. For record r with field index 3 and
                       // then field index 1, the result is ((Object[])r[3])[1], where the ) comes
                       // from the second suffix.
                       case 1:  if (nst1>0) new_trgs.trg1= Chars.appStr(new_trgs.trg1,")");
                                new_trgs.trg1= Chars.appStr(new_trgs.trg1,"[");
                                new_trgs.trg1= Chars.appInt(new_trgs.trg1,idx);
                                new_trgs.trg1= Chars.appStr(new_trgs.trg1,"]");
                                break; //end case
                       case 2:  if (nst1>0) new_trgs.trg1= Chars.appStr(new_trgs.trg1,")");
                                new_trgs.trg1= Chars.appStr(new_trgs.trg1,"[");
                                new_trgs.trg1= Chars.appChn(new_trgs.trg1,expr.trg1);
                                new_trgs.trg1= Chars.appStr(new_trgs.trg1,"]");
                                // The extra indices of one bracket become separate brackets, so
                                // [i,j] gives [i][j].
                                for(i=1; i<=N; i++)
                                  { new_trgs.trg1= Chars.appStr(new_trgs.trg1,"[");
                                    new_trgs.trg1= Chars.appChn(new_trgs.trg1,((trgts)exprs.at(i).val).trg1);
                                    new_trgs.trg1= Chars.appStr(new_trgs.trg1,"]");
                                  }
                                break; //end case
                       // Kind 3 calls at with all indices on a Dp4.Flx cast, so m with [i,j] gives
                       // ((Dp4.Flx)m).at(i,j).val.
                       case 3:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,").at("); new_trgs.trg1= Chars.appChn(new_trgs.trg1,expr.trg1);
                                for(i=1; i<=N; i++)
                                  { new_trgs.trg1= Chars.appStr(new_trgs.trg1,",");
                                    new_trgs.trg1= Chars.appChn(new_trgs.trg1,((trgts)exprs.at(i).val).trg1);
                                  }
                                new_trgs.trg1= Chars.appStr(new_trgs.trg1,").val");
                                break; //end case
                     }
                     if (O !=0) new_trgs.trg1= Chars.appChn(new_trgs.trg1,varUseX.trg1);
                     break; //end case
            case 2:  switch(q) {
                       case 1:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".trg0"); break;
                       case 2:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".trg"); new_trgs.trg1= Chars.appStr(new_trgs.trg1,num.trg0); break;
                       case 3:  new_trgs.trg1= Chars.appStr(new_trgs.trg1,".trg1"); break;
                     }
                     break;
          }
          new_trgs.trg2= null;
          switch(tg) {
            // Casts of later suffixes are placed first, so they end up outside this suffix's own
            // cast.
            case 1:  if (O !=0) new_trgs.trg2= Chars.appChn(new_trgs.trg2,varUseX.trg2);
                     switch(c1) {
                       case 1:  if (nst1>0) new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((Object[])"); 
                                break; //end case
                       // The array cast depends on k as it stands after the later suffixes were
                       // parsed, and on cc, this suffix's element code: k 1 picks a typed array
                       // cast, and k 2 picks Object[].
                       case 2:  if (nst1>0) { switch(k[0]) {
                                                case 1:  switch(cc) {
                                                           case 1:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((boolean[])"); break;
                                                           case 2:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((int[])"); break;
                                                           case 3:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((float[])"); break;
                                                           case 4:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((String[])"); break;
                                                           case 5:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((Dp4.tNode[])"); break;
                                                           case 6:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((Dp4.trgts[])"); break;
                                                         }
                                                         break; //end case
                                                case 2:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((Object[])"); break; 
                                              }
                                }
                                break; //end case
                       case 3:  new_trgs.trg2= Chars.appStr(new_trgs.trg2,"((Dp4.Flx)"); break;
                     }
                     break;
          }
        }
    }
    // This parser allocates no Glob slot, so it only restores curNT before returning.
    translator.curNT= savedNT; return new_trgs;
    // END parser for  Ml4jVarUseX
  }

  /**
   * Installs the three parsers. After the modNT calls it creates one instance per value of m and
   * installs each under its nonterminal name. It then gives every instance the translator, its
   * global handles, the nonterminal handles it calls and references to all three instances.
   */
  public void init (Translator translator) {
    translator.modNT("Ml4jVarUse1","Ml4jVarUse");
    translator.modNT("Ml4jVarUseX","Ml4jVarUse");
    Ml4jVarUse[] ntps= new Ml4jVarUse[3];
    for (int i=0; i<ntps.length; i++)
      ntps[i]= new Ml4jVarUse (i);
    
    translator.installNT("Ml4jVarUse",ntps[0]);
    translator.installNT("Ml4jVarUse1",ntps[1]);
    translator.installNT("Ml4jVarUseX",ntps[2]);
    // Every instance receives the same set of handles, whichever nonterminal it parses.
    for (int i=0; i<ntps.length; i++) {
      ntps[i].translator=translator;
      ntps[i].initGlobals(translator);
      ntps[i].ntMl4jVarUse= translator.registNT("Ml4jVarUse");
      ntps[i].ntMl4jVarUse1= translator.registNT("Ml4jVarUse1");
      ntps[i].ntId= translator.registNT("id");
      ntps[i].ntNum= translator.registNT("num");
      ntps[i].ntMl4jExpr= translator.registNT("Ml4jExpr");
      ntps[i].ntMl4jQualId= translator.registNT("Ml4jQualId");
      ntps[i].ntMl4jVarUseX= translator.registNT("Ml4jVarUseX");
      ntps[i].ntpMl4jVarUse= ntps[0];
      ntps[i].ntpMl4jVarUse1= ntps[1];
      ntps[i].ntpMl4jVarUseX= ntps[2];
      }
    }

  /**
   * Binds the shared global names with their signatures; Vars and Types, marked X(II), are read in
   * the parsers as entries holding two Integers.
   */
  private void initGlobals(Translator translator) {
    glob= translator.getGlob();
    kGlob= Glob.Mark("k","I");
    ctGlob= Glob.Mark("ct","I");
    extGlob= Glob.Mark("ext","I");
    ntLGlob= Glob.Mark("ntL","U");
    varLGlob= Glob.Mark("VarL","U");
    varsGlob= Glob.Mark("Vars","X(II)");
    ttGlob= Glob.Mark("tt","I");
    nstGlob= Glob.Mark("nst","I");
    typesGlob= Glob.Mark("Types","X(II)");
    }

  /**
   * Dispatches on m; an instance built with the no-argument constructor has m=-1 and returns an
   * empty trgts.
   */
  public trgts parse (NonTermT nt, Prs prs) {
    switch (m) {
      case 0: return parseMl4jVarUse(nt,prs);
      case 1: return parseMl4jVarUse1(nt,prs);
      case 2: return parseMl4jVarUseX(nt,prs);
      default: return new trgts();
      }}

  /**
   * m=-1 marks an instance that parses nothing itself; the working instances are built in init.
   */
  public Ml4jVarUse () {
    m= -1;
    }
  }
