/*
 * Parses one variable declaration: a list of identifiers, a colon, a type and a semicolon. It
 * builds the Java text for it in the result's target slots. Each identifier may carry a trailing
 * star. A name already in the shared VarL list is reported as error 19, and for a global
 * declaration a name reappearing in gvL with a different type symbol is reported as error 15. The
 * shared globals ct, globd and stat choose the emitted form: a plain initialized local, a lookup
 * in the Glob store, or a fresh one-slot array registered with y_glob.New and freed through trg5.
 * init must run before parse so the marks and subparsers are bound.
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
 * One instance is built and installed by init, and parse hands each call to parseVarDecl.
 */
public final class Ml4jVarDecl extends NTprocedure
{
   /**
    * Marks for the shared globals named in initGlobals; parseVarDecl fetches their current values
    * through these on every call.
    */
   private Glob varLMark=null;
   private Glob gvLMark=null;
   private Glob typesMark=null;
   private Glob varsMark=null;
   private Glob ctMark=null;
   private Glob errsMark=null;
   private Glob globdMark=null;
   private Glob statMark=null;
   private Glob gvTMark=null;

   private Ml4jVarDecl firstInstance=null;
   private Translator translator=null;
   private Glob glob=null;
   private NonTerm ntVarDecl=null;
   private NonTerm ntId=null;
   private NonTerm ntType=null;
   private final int index;

   protected Ml4jVarDecl(int i)
   {
      index=i;
   }

   /**
    * Each returns a fresh two-element array, the same shape parseVarDecl reads from a vars slot as
    * the pair ct, globd.
    */
   static Object[] newPair(){Object [] aux=new Object[2];return aux;}
   static Object[] newPair2(){Object [] aux=new Object[2];return aux;}

   /**
    * The result's trg1 holds the declaration text, trg3 the type's trg3, trg5 any free calls and
    * trg6 the type's trg5, while trg2 and trg4 stay null. translator.curNT is switched to nt for
    * the parse and restored before returning.
    */
   private trgts parseVarDecl(NonTermT nt,Prs prs){
   trgts result=new trgts();
   trgts type = null;
   Flex ids  = new Flex();
   int i = 0;
   int  last = 0;
   int  lc   = 0;
   int  idx  = 0;
   int ld    = 0;
   // ids and ah are 1-based: slot k holds the k-th identifier's result and its star flag as
   // Integer 1 or 0.
   Flx ah  = new Flx(null);
   String sg  = "";
   String ksg = "";
   // varL[0] lists every declared name, gvL[0] the global names with gvT holding their type text
   // at the same position, and vars keeps the pair ct, globd for each varL position.
   List_List   [] varL  = (List_List   [])   Glob.Old(varLMark);
   List_List   [] gvL   = (List_List   [])   Glob.Old(gvLMark);
   Flx      types   = (Flx     )   Glob.Oldo(typesMark);
   Flx      vars    = (Flx     )   Glob.Oldo(varsMark);
   int  []  ct      = Glob.getOldi(ctMark);
   int  []  errs    = Glob.getOldi(errsMark);
   int  []  globd   = Glob.getOldi(globdMark);
   int  []  stat    = Glob.getOldi(statMark);
   Flx      gvT     = (Flx     )   Glob.Oldo(gvTMark);
     NonTermT ntsave=translator.curNT;
     translator.curNT=nt;
   ids.at(1).val=ntId.P.parse(ntId,prs);
        if(prs.A){
          // optional '*' after the identifier
          prs.SetB();prs.CS("*");
          ah.at(1).val= new Integer(prs.A?1:0);
          if(!prs.A)prs.BckTr();
          prs.DelB();
            if(prs.A){ i=0;
              // Each pass tries a comma, an identifier and an optional star. When the comma or
              // identifier fails, the loop breaks and the rewind below drops that partial try, so
              // last+1 is the identifier count; for "a, b : T" the second pass fails, giving last
              // 1 and two names.
              do{
                          i++;
            prs.SetB();prs.CS(",");
            if(prs.A){
               ids.at(1+i).val=ntId.P.parse(ntId,prs);
               if(prs.A){
                  prs.SetB();prs.CS("*");
                   ah.at(1+i).val= new Integer(prs.A?1:0);
                 if(!prs.A)prs.BckTr();
                  prs.DelB();
                }}
                if(!prs.A)break;
                prs.DelB();
          }while(true);
             prs.BckTr();prs.DelB();
            last=i-1;
              if(prs.A){
                prs.CS(":");
                if(prs.A){
                  type=ntType.P.parse(ntType,prs);
                  if(prs.A){
                    prs.SetB();
                    prs.CS(";");
                      // A missing semicolon logs error 21 and fails the whole declaration.
                      if(!prs.A){prs.BckTr();prs.I.LogPos();OP.ERROR(21);errs[0]++;}
                    if(!prs.A){prs.BckTr();prs.A=false;}
                    prs.DelB();
                      if(prs.A){
	for(i=1;last+1>=i;i++){
	prs.SetB();
// an identifier already declared is reported with error 19
switch(1)
{
    // List.Idx gives 0 when the name is absent; otherwise control falls through to case 2 and then
    // default, which leaves prs.A false.
    case 1: prs.A=List.Idx(varL[0],((trgts)ids.at(i).val).trg0)==0;
 if(prs.A)break;
    prs.BckTr();
    case 2: prs.I.LogPos();  OP.ERROR(19);errs[0]++;
 if(prs.A)break;
    prs.BckTr();
    default:       prs.A=false; break; 
}
    if(!prs.A){prs.BckTr();prs.A=false;}
    prs.DelB();
      if(prs.A){
	// idx is the new name's 1-based position in varL, so vars slot idx records the ct and globd in
	// force for that name.
	List.Extend(varL[0],((trgts)ids.at(i).val).trg0);idx=List.len(varL[0]);((Object[])vars.at(idx).val)[0]=new Integer(ct[0]);((Object[])vars.at(idx).val)[1]=new Integer(globd[0]);
	if(globd[0]!=0){
	// ld is gvL's length before Unite; a resulting position at or below it is taken as a name that
	// was already present.
	ld=List.len(gvL[0]);
	 List.Unite(gvL[0],((trgts)ids.at(i).val).trg0); idx=List.Idx(gvL[0],((trgts)ids.at(i).val).trg0); 
	  prs.SetB();
	  // a global seen before must keep its type
	  prs.A=(idx <= ld);
      if(prs.A){
	 // Types are compared by the symbol text made from their trg4 chains, so equal text counts as
	 // the same type.
	 sg=Chars.MkSym((tNode)gvT.at(idx).val);ksg=Chars.MkSym(type.trg4);
	  prs.SetB();
	  prs.A=(sg.compareTo(ksg) != 0);
      if(prs.A){
	  prs.I.LogPos();  OP.ERROR(15,((trgts)ids.at(i).val).trg0); errs[0]++;
      }
      if(!prs.A){prs.BckTr();}
      if(!prs.A){prs.BckTr();prs.A=false;}
      prs.DelB();
        }
      if(!prs.A){prs.BckTr();}
      if(!prs.A){prs.BckTr();prs.A=false;}
      prs.DelB();
     if(prs.A){
      // The gvT slot gets a new chain built by appending the declaration's type trg4 to an empty
      // one.
      tNode txt=null;txt=Chars.appChn(txt,type.trg4);gvT.at(idx).val=txt;
     }
    }
      }
	}
                        }
                      }
                    }
                  }
                }
            }

      if( prs.A ){ 
result.trg1=null;
if(stat[0]!=0)result.trg1=Chars.appStr(result.trg1,"static ");
result.trg1=Chars.appChn(result.trg1,type.trg1);
 // "[]" is added when a global has ct below 7, or when ct is above 6 and its Types entry's first
 // field is not 3; for example, globd 1 with ct 2 gives the type text followed by "[]".
 if(globd[0] > 0 && ct[0] < 7 || ct[0] > 6 && ((Integer)((Object[])types.at(ct[0]).val)[0]).intValue() != 3)
       result.trg1=Chars.appStr(result.trg1,"[]");
result.trg1=Chars.appStr(result.trg1," ");
for(i=1;i<=last+1; i++){
 if((i-1)!=0)result.trg1=Chars.appStr(result.trg1,",");
 result.trg1=Chars.appChn(result.trg1,((trgts)ids.at(i).val).trg1);
 
 // globd 0 appends the type's trg2 as it stands, globd 1 reads the value from the Glob store keyed
 // by the y_10 name, and globd 2 builds a fresh array.
 switch(globd[0]+1){
   case 1:
   result.trg1=Chars.appChn(result.trg1,type.trg2);
    break;

   case 2:
    // ct 1 to 6 picks a typed getter; with ct 2 and identifier x, the suffix added below makes " =
    // y_glob.getOldi(y_10x)".
    if(ct[0] > 0 && ct[0] < 7){
        switch(ct[0]){
	case 1:result.trg1=Chars.appStr(result.trg1," = y_glob.getOldb");break;
	case 2:result.trg1=Chars.appStr(result.trg1," = y_glob.getOldi");break;
	case 3:result.trg1=Chars.appStr(result.trg1," = y_glob.getOldf");break;
	case 4:result.trg1=Chars.appStr(result.trg1," = (String[])y_glob.getOld");break;
	case 5:result.trg1=Chars.appStr(result.trg1," = (Dp4.tNode[])y_glob.getOld");break;
	case 6:result.trg1=Chars.appStr(result.trg1," = (Dp4.trgts[])y_glob.getOld");break;
	}
      }
     else {
          result.trg1=Chars.appStr(result.trg1," = (")
          ;result.trg1=Chars.appChn(result.trg1,type.trg1)
          ;if(globd[0] > 0 && ct[0] < 7 || ct[0] > 6 && ((Integer)((Object[])types.at(ct[0]).val)[0]).intValue() != 3)
           result.trg1=Chars.appStr(result.trg1,"[]")
          ;result.trg1=Chars.appStr(result.trg1,")Dp4.Glob.Old")
          ;if(ct[0] != 0 && ((Integer)((Object[])types.at(ct[0]).val)[0]).intValue() == 3)
           result.trg1=Chars.appStr(result.trg1,"o")
          ;else if(ct[0] > 6 && (lc=((Integer)((Object[])types.at(ct[0]).val)[1]).intValue()) > 0 && lc < 4)
           result.trg1=Chars.appStr(result.trg1,"bif".substring(lc-1,lc))
          ;
     }
         result.trg1=Chars.appStr(result.trg1,"(y_10")
        ;result.trg1=Chars.appStr(result.trg1,((trgts)ids.at(i).val).trg0)
        ;result.trg1=Chars.appStr(result.trg1,")");
    break;

    case 3:
     // ct 4 gets an array holding one empty string and the other ct values below 7 a one-slot
     // array; any other globd 2 case takes the type's trg2.
     if(globd[0] > 0 && ct[0] < 7){
        result.trg1=Chars.appStr(result.trg1," = new ")
        ;result.trg1=Chars.appChn(result.trg1,type.trg1)
        ;result.trg1=Chars.appStr(result.trg1,ct[0]==4 ? "[]{\"\"}" : "[1]");
        }
    else
      result.trg1=Chars.appChn(result.trg1,type.trg2);
    break;
  }}
 result.trg1=Chars.appStr(result.trg1,";\n");
 // Each globd 2 name is registered right after the declaration, and its matching free call is
 // queued in trg5 below.
 if(globd[0] == 2){
    for(i=1;i<=last+1; i++){
        result.trg1=Chars.appStr(result.trg1," y_glob.New(")
       ;result.trg1=Chars.appStr(result.trg1,((trgts)ids.at(i).val).trg0);result.trg1=Chars.appStr(result.trg1,", y_10")
       ;result.trg1=Chars.appStr(result.trg1,((trgts)ids.at(i).val).trg0);result.trg1=Chars.appStr(result.trg1,");");
    }
    result.trg1=Chars.appStr(result.trg1,"\n");
   }
result.trg2=null;
result.trg3=null;
result.trg3=Chars.appChn(result.trg3,type.trg3);
result.trg4=null;
result.trg5=null;
if(globd[0] != 0){
  switch(globd[0]){
    case 2:
        for(i=1;i<=last+1; i++){
          result.trg5=Chars.appStr(result.trg5,"y_glob.free(y_10")
         ;result.trg5=Chars.appStr(result.trg5,((trgts)ids.at(i).val).trg0)
         ;result.trg5=Chars.appStr(result.trg5,");\n");
      }
      break;}
 }
result.trg6=null;
result.trg6=Chars.appChn(result.trg6,type.trg5);
}    translator.curNT=ntsave;
        return result;
}


 public  void init(Translator translator)
  {
	int i;
	Ml4jVarDecl[] ntp=new Ml4jVarDecl[1];
	for(i=0;i<ntp.length;i++)ntp[i]=new Ml4jVarDecl(i);
	translator.installNT("Ml4jVarDecl", ntp[0]);
	for(i=0;i<ntp.length;i++){
	  ntp[i].translator=translator;
	  ntp[i].initGlobals(translator);
	  ntp[i].ntVarDecl=translator.registNT("Ml4jVarDecl");
	  ntp[i].ntId=translator.registNT("id");
	  ntp[i].ntType=translator.registNT("Ml4jType");
	  ntp[i].firstInstance=ntp[0];
	}
   }

  private void initGlobals(Translator translator)
   {
     glob=translator.getGlob();
      varLMark = Glob.Mark("VarL", "U"); 
      gvLMark = Glob.Mark("gvL", "U"); 
      typesMark = Glob.Mark("Types", "X(II)"); 
      varsMark = Glob.Mark("Vars", "X(II)"); 
      ctMark = Glob.Mark("ct", "I"); 
      errsMark = Glob.Mark("errs", "I"); 
      globdMark = Glob.Mark("globd", "I"); 
      statMark = Glob.Mark("stat", "I"); 
      gvTMark = Glob.Mark("gvT", "XT"); 
    }







  public trgts parse(NonTermT nt,Prs prs){return parseVarDecl(nt,prs);}

 public Ml4jVarDecl(){index=-1;}
}
