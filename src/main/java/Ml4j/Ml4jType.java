/*
 * Translates type descriptions written in the source notation into Java text fragments.
 * parseMl4jType tries eleven type forms in a fixed order: six simple keywords, RECORD, FLEX,
 * ARRAY, a qualified name and a plain name. For the composite forms it takes a fresh type number
 * and fills that entry of the shared Types table, then sets the shared type code and builds five
 * output strings: a Java type, an initializer, auxiliary factory declarations, a signature code
 * and a value expression. parseMl4jFieldList parses the "names : type" parts of a record by
 * calling back into the type parser, and records each field's type code and slot in the shared
 * variable tables. init must run before either method, because it creates one instance per
 * nonterminal and wires the globals and nonterminal handles that both read.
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
import Dp4.tNode;
import Dp4.trgts;

/**
 * One instance serves each nonterminal; the final kind field decides which parse method the
 * inherited parse entry point runs.
 */
public final class Ml4jType extends NTprocedure
{

     /**
      * Used by init with index 0 for the type rule and 1 for the field-list rule.
      */
     protected Ml4jType (int index)
  {  kind = index;
  }

     /**
      * Returns a new five-slot array whose elements all start null.
      */
     static Object[] newAux5()
    { Object[] _aux = new Object[5];
      return _aux;
    }

     /**
      * Returns a new two-slot array whose elements both start null.
      */
     static Object[] newAux2()
    { Object[] _aux = new Object[2];
      return _aux;
    }

     static Object[] newAux2b()
    { Object[] _aux = new Object[2];
      return _aux;
    }

     /**
      * Zero-based position of the next field inside the record being parsed: a RECORD sets it to
      * 0, and each field name takes the current value and then increments it. It is static, so
      * both instances share it.
      */
     static int fieldSlot=0;

     /**
      * Handles to named shared tables, created in initGlobals; each parse call fetches the current
      * contents through them.
      */
     private Glob typnrGlob;
     private Glob typeListGlob;
     private Glob tpdscGlob;
     private Glob typesGlob;
     private Glob typeCodeGlob;
     private Glob errorsGlob;
     private Glob recordNumGlob;
     private Glob varListGlob;
     private Glob varsGlob;
     /**
      * Cross-references to the two instances, set in init for every instance.
      */
     private Ml4jType ml4jTypeProc;
     private Ml4jType ml4jFieldListProc;
     private Translator translator;
     private Glob glob;
     /**
      * Nonterminal handles from registNT; nested rules are parsed by calling nt.P.parse(nt, prs)
      * on them.
      */
     private NonTerm ntMl4jType;
     private NonTerm ntMl4jFieldList;
     private NonTerm ntNum;
     private NonTerm ntMl4jQualId;
     private NonTerm ntId;
     /**
      * 0 selects the type rule, 1 the field-list rule; any other value makes parse return an empty
      * trgts.
      */
     private final int kind;

     /**
      * Parses one type and returns its five text fragments in trg1 to trg5; if no alternative
      * matches, prs.A is false and only an empty trgts comes back.
      */
     private trgts parseMl4jType (NonTermT nt, Prs prs)
  {  trgts result = new trgts();
  {
     int alt=0;
      trgts typeTrgt=null;
      trgts numTrgt=null;
      trgts qualIdTrgt=null;
      trgts idTrgt=null;
      Flex fieldListFlex=new Flex();
      int i=0;
      // Number of the alternative that matched, 1 to 11; every output switch below keys on it.
      int c=1;
      // Number of field lists in a record minus one, so the loops run from 1 to fieldMax+1.
      int fieldMax=0;
      // Type code of the ARRAY or FLEX element, copied from typeCode[0] right after the element
      // type is parsed.
      int primType=0;
      int flexKind=0;
      int idKind=0;
      int typeNum=0;

// typeNums[0] is the running type counter; RECORD, FLEX and ARRAY each pre-increment it, so a new
// type gets the previous highest number plus one.
int[] typeNums = Glob.getOldi(typnrGlob);
List_List[] typeList=(List_List[]) Glob.Old(typeListGlob);
Flx tpdsc=(Flx)Glob.Oldo(tpdscGlob); Flx types=(Flx)Glob.Oldo(typesGlob);
int[] typeCode = Glob.getOldi(typeCodeGlob);
int[] errors = Glob.getOldi(errorsGlob);
// recordNum is created here for this call and released at the end; the field-list rule reads it to
// prefix field names with the record's number.
int[]    recordNum = new int[1]; Glob.New(recordNum,recordNumGlob);
// The current nonterminal is swapped in for this rule and restored before returning, so the caller
// sees its own value again after nested parses.
NonTermT savedNT=translator.curNT; translator.curNT=nt;
prs.Skip();
      prs.SetB();
      // The alternatives are tried by falling through the switch: each case sets c, tries its text
      // and on success breaks out; on failure it backtracks and falls into the next case, and
      // default ends with prs.A false.
      int _c1=1; while (true)
      { switch (_c1++)
        { case 1: c=1; prs.CS("$4BOOLEAN");
                  if (prs.A) break; prs.BckTr();
          case 2: c=2; prs.CS("$3INTEGER");
                  if (prs.A) break; prs.BckTr();
          case 3: c=3; prs.CS("$4REAL");
                  if (prs.A) break; prs.BckTr();
          case 4: c=4; prs.CS("$3SYM");
                  if (prs.A) break; prs.BckTr();
          case 5: c=5; prs.CS("$3TXT");
                  if (prs.A) break; prs.BckTr();
          case 6: c=6; prs.CS("$3TARGET");
                  if (prs.A) break; prs.BckTr();
          case 7: c=7; prs.CS("$3RECORD");
                  if (prs.A)
                   {  prs.ND();
  // Resetting fieldSlot makes this record's slots count from 0, and the new type number is
  // published in recordNum before the fields are parsed.
  fieldSlot=0; typeNums[0]++; typeNum=typeNums[0]; recordNum[0]=typeNum;
                      fieldListFlex.at(1).val = ntMl4jFieldList.P.parse(ntMl4jFieldList, prs);
                      if (prs.A)
                      {   i=0;
                          while (true)
                           {  i=i+1;
                              prs.SetB();
                              prs.CS(";");
                              if (prs.A)
                                { fieldListFlex.at(i+1).val = ntMl4jFieldList.P.parse(ntMl4jFieldList, prs); }
                              if (prs.A) {  prs.DelB(); continue;}
                              else {  prs.BckTr(); prs.DelB(); break;}
                           }
                          fieldMax=i-1;
                          if (prs.A)
                          {   prs.CS("$3END");
                              if (prs.A)
{((Object[])types.at(typeNum).val)[0] = Integer.valueOf(1); ((Object[])types.at(typeNum).val)[1] = Integer.valueOf(typeNum);}
                          }
                      }
                  }
                  if (prs.A) break; prs.BckTr();
          case 8: c=8; prs.CS("FLEX");
                  if (prs.A)
                   {  prs.SetB();
                      int _c2=1; while (true)
                      {  switch (_c2++)
                         {  case 1: alt=1; prs.CS("1"); if (prs.A) break; prs.BckTr();
                            case 2: alt=2; prs.CS("2"); if (prs.A) break; prs.BckTr();
                            case 3: alt=3; if (prs.A) break; prs.BckTr();
                            default: alt=0; prs.A=false; break;
                         }  break;
                      }
                      if (prs.A) flexKind=alt; else{ prs.BckTr(); prs.A=false;}
                      prs.DelB();
                      if (prs.A)
                       {  prs.A = !(Character.isLetterOrDigit(prs.AC()));
                          if (prs.A)
                           {  prs.ND();
                              prs.CS("$2OF");
                              if (prs.A)
                               {  typeTrgt = 
ntMl4jType.P.parse(ntMl4jType, prs);
                                  // typeCode[0] still holds the element's code from the nested
                                  // parse, so primType is copied before the new number is taken.
                                  // The Types entry holds tag 3 and that element code.
                                  if (prs.A) 
{ primType=typeCode[0]; typeNums[0]++; typeNum=typeNums[0]; ((Object[])types.at(typeNum).val)[0]=Integer.valueOf(3) ; ((Object[])types.at(typeNum).val)[1]=Integer.valueOf(typeCode[0]); }
                               }
                           }
                       }
                  }
                  if (prs.A) break; prs.BckTr();
          case 9: c=9; prs.CS("$3ARRAY");
                  if (prs.A)
                   {  prs.ND();
                      prs.SetB();
                      int _c3=1; while (true)
                      {  switch (_c3++)
                         {  case 1: numTrgt = ntNum.P.parse(ntNum, prs);
                                    if (prs.A) break; prs.BckTr();
                            case 2: numTrgt = ntMl4jQualId.P.parse(ntMl4jQualId, prs);
                                    if (prs.A) break; prs.BckTr();
                            default: prs.A=false; break;
                         }  break;
                      }
                      prs.DelB();
                      if (prs.A)
                       {  prs.CS("$2OF");
                          if (prs.A)
                           {  typeTrgt = 
ntMl4jType.P.parse(ntMl4jType, prs);
                              if (prs.A) 
{ primType=typeCode[0]; typeNums[0]++; typeNum=typeNums[0]; ((Object[])types.at(typeNum).val)[0]=Integer.valueOf(2) ; ((Object[])types.at(typeNum).val)[1]=Integer.valueOf(typeCode[0]); }
                           }
                       }
                  }
                  if (prs.A) break; prs.BckTr();
          case 10: c=10; prs.SetB();
                    int _c4=1; while (true)
                      {  switch (_c4++)
                         {  case 1: qualIdTrgt = ntMl4jQualId.P.parse(ntMl4jQualId, prs);
                                    if (prs.A) break; prs.BckTr();
                            // A plain id followed by "." and another id is parsed between NoSkip
                            // and ReSkip. When that form matches, error 18 is logged at the
                            // current position and the error count grows.
                            case 2: qualIdTrgt = ntId.P.parse(ntId, prs);
                                    if (prs.A)
                                     {  prs.NoSkip();
                                        prs.CS(".");
                                        if (prs.A)
                                           idTrgt = ntId.P.parse(ntId, prs);
                                        prs.ReSkip();
                                        if (prs.A)
                                         { prs.I.LogPos(); OP.ERROR(18); errors[0]++;}
                                     }
                                    if (prs.A) break; prs.BckTr();
                            default: prs.A=false; break;
                         }  break;
                       }
                 prs.DelB();
                 // A qualified name carries type code 0.
                 if (prs.A) 
{typeCode[0]=0; }
                  if (prs.A) break; prs.BckTr();
          case 11: c=11; qualIdTrgt = ntId.P.parse(ntId, prs);
                  if (prs.A)
                   { typeNum=List.Idx(typeList[0],qualIdTrgt.trg0) ;
                     prs.SetB();
                     int _c5=1; while (true)
                      {  switch (_c5++)
                         {  case 1: prs.A = typeNum!=0;
                                    if (prs.A) 
{typeCode[0] = ((Integer) ((Object[]) tpdsc.at(typeNum).val)[0]).intValue(); }
                                    alt=1;
                                    if (prs.A) break; prs.BckTr();
                            case 2: 
{typeCode[0]=0; prs.I.LogPos(); OP.ERROR(18); errors[0]++; }
                                    alt=2;
                                    if (prs.A) break; prs.BckTr();
                            default: prs.A=false; break;
                         }  break;
                      }
                      if (prs.A) idKind=alt; else{ prs.BckTr(); prs.A=false;}
                      prs.DelB();
                    }
                 if (prs.A) break; prs.BckTr();
          default: prs.A=false; break;
        }  break;
      }
     if (!prs.A) { prs.BckTr();  prs.A=false; }
// simple types keep their own code, records, flexes and arrays their type number
prs.DelB(); if (prs.A){ prs.SetB(); prs.A=(c<7); if (prs.A) {typeCode[0]=c; }
  if (!prs.A) { prs.BckTr(); prs.A=(c<10); if (prs.A) {typeCode[0]= typeNum;  }}
  if (!prs.A) { prs.BckTr(); }
  if (!prs.A) { prs.BckTr();  prs.A=false; }
  prs.DelB(); }
      if (prs.A)
      {   result.trg1=null;
          // trg1 is the Java type text. For ARRAY it is the element's Java type, and for a plain
          // name it is slot 3 of the Tpdsc entry.
          switch (c)
           {  case 1:  result.trg1 = Chars.appStr(result.trg1,"boolean"); break;
              case 2:  result.trg1 = Chars.appStr(result.trg1,"int"); break;
              case 3:  result.trg1 = Chars.appStr(result.trg1,"float"); break;
              case 4:  result.trg1 = Chars.appStr(result.trg1,"String"); break;
              case 5:  result.trg1 = Chars.appStr(result.trg1,"Dp4.tNode"); break;
              case 6:  result.trg1 = Chars.appStr(result.trg1,"Dp4.trgts"); break;
              case 7:  result.trg1 = Chars.appStr(result.trg1,"Object "); break;
              case 8:  result.trg1 = Chars.appStr(result.trg1,"Dp4.Flx"); break;
              case 9:  result.trg1 = Chars.appChn(result.trg1,typeTrgt.trg1); break;
              case 10: result.trg1 = Chars.appChn(result.trg1,qualIdTrgt.trg2);
                       result.trg1 = Chars.appStr(result.trg1,"_");
                       result.trg1 = Chars.appChn(result.trg1,qualIdTrgt.trg3); break;
              case 11: result.trg1 = Chars.appChn(result.trg1, (tNode) ((Object[]) tpdsc.at(typeNum).val)[3]); break;
           }
          result.trg2=null;
          // trg2 is the initializer text that follows a declared name.
          switch (c)
           {  case 1:  result.trg2 = Chars.appStr(result.trg2,"= false");break;
              case 2:  result.trg2 = Chars.appStr(result.trg2,"=0"); break;
              case 3:  result.trg2 = Chars.appStr(result.trg2,"=0"); break;
              case 4:  result.trg2 = Chars.appStr(result.trg2,"=\"\""); break;
              case 5:  result.trg2 = Chars.appStr(result.trg2,"=null"); break;
              case 6:  result.trg2 = Chars.appStr(result.trg2,"=null"); break;
              case 7:  result.trg2 = Chars.appStr(result.trg2,"= y_24"); result.trg2 = Chars.appInt(result.trg2, typeCode[0]); result.trg2 = Chars.appStr(result.trg2,"()"); break;
              case 8:  result.trg2 = Chars.appStr(result.trg2,"= new Dp4.Flx("); result.trg2 = Chars.appChn(result.trg2,typeTrgt.trg5); result.trg2 = Chars.appStr(result.trg2, ")" ); break;
              // For simple elements, an array literal of default values is written out. Size 3 of
              // INTEGER gives "= {0,0,0}". Before the 10th, 20th and later elements, the comma is
              // followed by a newline.
              case 9:  if (primType<7)
                        { result.trg2 = Chars.appStr(result.trg2,"= {");
                          for (i=1; i<=Chars.Str2Int (numTrgt.trg0); i++)
                           { if (i!=1) { result.trg2 = Chars.appStr(result.trg2,",");
                                         if (i%10==0) result.trg2 = Chars.appStr(result.trg2,"\n");
                                       }
                             switch (primType)
                              {  case 1: result.trg2 = Chars.appStr(result.trg2," false"); break;
                                 case 2: result.trg2 = Chars.appStr(result.trg2,"0"); break;
                                 case 3: result.trg2 = Chars.appStr(result.trg2,"0"); break;
                                 case 4: result.trg2 = Chars.appStr(result.trg2,"\"\""); break;
                                 case 5: result.trg2 = Chars.appStr(result.trg2,"null"); break;
                                 case 6: result.trg2 = Chars.appStr(result.trg2,"null"); break;
                              }
                          }
                         result.trg2 = Chars.appStr(result.trg2,"}");
                        }
                       else
                       { result.trg2 = Chars.appStr(result.trg2,"= y_24"); result.trg2 = Chars.appInt(result.trg2, typeCode[0]); result.trg2 = Chars.appStr(result.trg2,"()");
                       }
                 break;
              case 11: result.trg2 = Chars.appChn(result.trg2, (tNode) ((Object[]) tpdsc.at(typeNum).val)[4]); break;
           }
          result.trg3=null;
          switch (c)
           {  case 7:   for (i=1; i<=(fieldMax+1); i++)
                      { result.trg3= Chars.appChn(result.trg3,((trgts) (fieldListFlex.at(i).val)).trg1); }
                        result.trg3= Chars.appStr(result.trg3,"  static Object [] y_24"); result.trg3 = Chars.appInt(result.trg3, typeCode[0]); result.trg3= Chars.appStr(result.trg3,"()\n   {  Object[] _aux = {");
                        result.trg3= Chars.appChn(result.trg3,((trgts) (fieldListFlex.at(1).val)).trg3);
                        for (i=2; i<=(fieldMax+1); i++)
                         { result.trg3= Chars.appStr(result.trg3,",");
                           result.trg3= Chars.appChn(result.trg3,((trgts) (fieldListFlex.at(i).val)).trg3);
                         }
                        result.trg3= Chars.appStr(result.trg3,"};\n   return _aux;}\n");
                        break;
              case 8:  result.trg3 = Chars.appChn(result.trg3,typeTrgt.trg3);break;
              case 9:  result.trg3 = Chars.appChn(result.trg3,typeTrgt.trg3);
                       // For composite elements, a factory y_24N is emitted that allocates the
                       // element-type array of the given size and fills each slot with the
                       // element's initializer.
                       if (primType>6)
                       { result.trg3= Chars.appStr(result.trg3,"  static Object [] y_24"); result.trg3 = Chars.appInt(result.trg3, typeCode[0]); result.trg3= Chars.appStr(result.trg3,"()\n");
                         result.trg3= Chars.appStr(result.trg3,"{  Object[] _aux = new ");
                         result.trg3= Chars.appChn(result.trg3,typeTrgt.trg1);
                         result.trg3= Chars.appStr(result.trg3,"[");
                         result.trg3= Chars.appChn(result.trg3,numTrgt.trg1);
                         result.trg3= Chars.appStr(result.trg3,"]");
                         result.trg3= Chars.appStr(result.trg3,";\n");
                         result.trg3= Chars.appStr(result.trg3,"   for (int i=0; i<");
                         result.trg3= Chars.appChn(result.trg3,numTrgt.trg1);
                         result.trg3= Chars.appStr(result.trg3,";i++)");
                         result.trg3= Chars.appStr(result.trg3,"{");
                         result.trg3= Chars.appStr(result.trg3,"_aux[i]");
                         result.trg3= Chars.appChn(result.trg3,typeTrgt.trg2);
                         result.trg3= Chars.appStr(result.trg3,"; }");
                         result.trg3= Chars.appStr(result.trg3,"; return _aux;}\n");
                       }
                       break;
           }
          result.trg4=null;
          // trg4 is a compact signature: one letter per simple type, "(" plus each field's
          // signature plus ")" for a record. For "x,y:INTEGER; s:TXT" this gives "(IIT)".
          switch (c)
           {  case 1:  result.trg4 = Chars.appStr(result.trg4,"B"); break;
              case 2:  result.trg4 = Chars.appStr(result.trg4,"I"); break;
              case 3:  result.trg4 = Chars.appStr(result.trg4,"R"); break;
              case 4:  result.trg4 = Chars.appStr(result.trg4,"Y"); break;
              case 5:  result.trg4 = Chars.appStr(result.trg4,"T"); break;
              case 6:  result.trg4 = Chars.appStr(result.trg4,"G"); break;
              case 7:  result.trg4 = Chars.appStr(result.trg4,"(");
                       for (i=1; i<=(fieldMax+1); i++)
                      { result.trg4= Chars.appChn(result.trg4,((trgts) (fieldListFlex.at(i).val)).trg2); }
                       result.trg4 = Chars.appStr(result.trg4,")"); break;
              case 8: result.trg4 = Chars.appStr(result.trg4,"X");
                      result.trg4= Chars.appChn(result.trg4,typeTrgt.trg4); break;
              // The array signature is the size text followed by the element signature.
              case 9: result.trg4 = Chars.appChn(result.trg4,numTrgt.trg1);
                      result.trg4= Chars.appChn(result.trg4,typeTrgt.trg4); break;
              case 10: result.trg4 = Chars.appStr(result.trg4,"U"); break;
              case 11: switch (idKind)
                       {  case 1: result.trg4 = Chars.appChn(result.trg4, (tNode) ((Object[]) tpdsc.at(typeNum).val)[2]); break;
                          case 2: result.trg4 = Chars.appStr(result.trg4,"?"); break;
                       }
                       break;
           }

          result.trg5=null;
          // trg5 is a value expression: null for simple types, a factory call for records, and a
          // new Flx or new array for FLEX and ARRAY.
          switch (c)
           {  case 1: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 2: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 3: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 4: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 5: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 6: result.trg5 = Chars.appStr(result.trg5,"null"); break;
              case 7: result.trg5 = Chars.appStr(result.trg5,"y_24"); result.trg5 = Chars.appInt(result.trg5, typeCode[0]); result.trg5 = Chars.appStr(result.trg5,"()"); break;
              case 8: result.trg5 = Chars.appStr(result.trg5,"new Dp4.Flx("); result.trg5 = Chars.appChn(result.trg5,typeTrgt.trg5); result.trg5 = Chars.appStr(result.trg5, ")"); break;
              case 9: result.trg5 = Chars.appStr(result.trg5,"new ");result.trg5= Chars.appChn(result.trg5,typeTrgt.trg1);result.trg5= Chars.appStr(result.trg5,"[");
                      result.trg5= Chars.appChn(result.trg5,numTrgt.trg1);result.trg5= Chars.appStr(result.trg5,"]");  break;
           }
      }
// Releases this call's recordNum and restores the caller's nonterminal.
Glob.free(recordNumGlob);
translator.curNT=savedNT;
return result;
  }  }

     /**
      * Parses "id, id, ... : type" inside a record, registers each name as a field and returns
      * text in the shape the record case combines.
      */
     private trgts parseMl4jFieldList (NonTermT nt, Prs prs)
  {  trgts result = new trgts();
  {
      trgts typeTrgts=null;
      Flex idFlex=new Flex();
      String varName="";
      int idx=0;
      int i=0;
      int fieldMax=0;

// recordNum is the record number published by the enclosing RECORD parse.
int[] recordNum=Glob.getOldi(recordNumGlob);
int[] typeCode=Glob.getOldi(typeCodeGlob);
List_List[] varList=(List_List[]) Glob.Old(varListGlob);
Flx vars=(Flx)Glob.Oldo(varsGlob);
NonTermT savedNT=translator.curNT; translator.curNT=nt;
      // Names are stored from index 1; the loop ends on the first missing ",". "a,b,c" ends with
      // fieldMax 2, meaning three names.
      idFlex.at(1).val = ntId.P.parse(ntId, prs);
      if (prs.A)
      {   i=0;
          while (true)
           {  i=i+1;
              prs.SetB();
              prs.CS(",");
              if (prs.A)
               { prs.ND();
                 idFlex.at(i+1).val = ntId.P.parse(ntId, prs); }
              if (prs.A) {  prs.DelB(); continue;}
              else {  prs.BckTr(); prs.DelB(); break;}
           }
          fieldMax=i-1;
          if (prs.A)
           {   prs.CS(":");
               if (prs.A)
                {  int save3=fieldSlot;
                   typeTrgts =
ntMl4jType.P.parse(ntMl4jType, prs);
                    if (prs.A)
                     {   fieldSlot=save3;
                         i=1;
                         while (fieldMax+1>=i)
                          { varName = recordNum[0]+((trgts) (idFlex.at(i).val)).trg0;
                            List.Extend(varList[0], varName);
                            // The list length after Extend is used as the index of the new name's
                            // Vars entry.
                            idx = List.len(varList[0]);
{((Object[])vars.at(idx).val)[0] = Integer.valueOf(typeCode[0]); ((Object[])vars.at(idx).val)[1] = Integer.valueOf(fieldSlot);}
                            fieldSlot++;
                            i++;
                          }
                      }
                 }
           }
       }
      if (prs.A)
      {   result.trg1=null;
          // Nested declarations of the type are emitted once, however many names share it.
          result.trg1 = Chars.appChn(result.trg1,typeTrgts.trg3);
          result.trg2=null;
          // The type signature is repeated once per name, so "x,y:INTEGER" gives "II".
          for (i=1; i<=(fieldMax+1); i++)
          { result.trg2 = Chars.appChn(result.trg2,typeTrgts.trg4); }
          result.trg3=null;
          // fieldMax values each followed by ",", then one last value, giving one comma-separated
          // default per name.
          for (i=1; i<=fieldMax; i++)
          { result.trg3= Chars.appChn(result.trg3,typeTrgts.trg5);
            result.trg3 = Chars.appStr(result.trg3,",");
          }
          result.trg3 = Chars.appChn(result.trg3,typeTrgts.trg5);
      }
translator.curNT=savedNT;
return result;
  }  }

/**
 * Must be called once before parsing: it builds the two instances, installs them under their
 * nonterminal names and gives each the same translator, globals and nonterminal handles.
 */
public  void init (Translator translator)
{
  translator.modNT("Ml4jFieldList", "Ml4jType");

  // Index i becomes each instance's kind, matching the names installed next: 0 for Ml4jType, 1 for
  // Ml4jFieldList.
  Ml4jType[] procs = new Ml4jType [2];

  for (int i=0; i<procs.length; i++) procs[i] = new Ml4jType(i);

  translator.installNT("Ml4jType", procs[0]);
  translator.installNT("Ml4jFieldList", procs[1]);

  for (int i=0; i<procs.length; i++)
    { procs[i].translator = translator;
      procs[i].initGlobals(translator);
       procs[i].ntMl4jType =
translator.registNT("Ml4jType");
       procs[i].ntMl4jFieldList =
translator.registNT("Ml4jFieldList");
       procs[i].ntNum =
translator.registNT("num");
       procs[i].ntMl4jQualId =
translator.registNT("Ml4jQualId");
       procs[i].ntId =
translator.registNT("id");
      // Every instance points to the same pair, procs[0] and procs[1].
      procs[i].ml4jTypeProc = procs[0];
      procs[i].ml4jFieldListProc = procs[1];
    }
}

/**
 * Each Mark call pairs a table name with a shape string; the handles stored here are what the
 * parse methods read through Glob.
 */
private void initGlobals (Translator translator) {
    glob = translator.getGlob();
typnrGlob = Glob.Mark("typnr", "I");
typeListGlob = Glob.Mark("TypL", "U");
tpdscGlob = Glob.Mark("Tpdsc", "X(IITTT)");
typesGlob = Glob.Mark("Types", "X(II)");
typeCodeGlob = Glob.Mark("ct", "I");
errorsGlob = Glob.Mark("errs", "I");
recordNumGlob = Glob.Mark("rt", "I");
varListGlob = Glob.Mark("VarL", "U");
varsGlob = Glob.Mark("Vars", "X(II)");
}

/**
 * Dispatches on kind to the matching rule.
 */
public trgts parse (NonTermT nt, Prs prs)
{
     switch (kind)
       { case 0:
              return parseMl4jType (nt, prs);
         case 1:
              return parseMl4jFieldList (nt, prs);
         default: return new trgts();
       }
 }

     /**
      * An instance built this way has kind -1, so parse returns an empty trgts for it.
      */
     public Ml4jType () { this.kind = -1; }

 }
