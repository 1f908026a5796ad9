/*
 * Parses a run of variable declarations, each optionally preceded by the VAR keyword, by calling
 * the Ml4jVarDecl subparser until it fails. It resets the shared globd to 0 first, which selects
 * the plain local form in Ml4jVarDecl. trg1 then joins every declaration's trg1, and trg2 joins
 * every declaration's trg3. init must run before parse to bind the mark and the subparser.
 */
package Ml4j;

import Dp4.Chars;
import Dp4.Flex;
import Dp4.Glob;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;


public final class Ml4jVars extends NTprocedure
{
   private Glob globdMark=null;

   private Ml4jVars firstInstance=null;
   private Translator translator=null;
   private Glob glob=null;
   private NonTerm ntVars=null;
   private NonTerm ntVarDecl=null;
   private final int index;

   protected Ml4jVars(int i)
   {
      index=i;
   }

   private trgts parseVars(NonTermT nt,Prs prs){
   trgts result=new trgts();
   Flex VDL  = new Flex();
   int i = 0;
   int  last = 0;
   int  [] globd   = Glob.getOldi(globdMark);
     NonTermT ntsave=translator.curNT;
     translator.curNT=nt;
      globd[0]=0;i=0;
     // declarations, each optionally preceded by the VAR keyword
     do{
          i++;
            // The outer mark spans the whole iteration so a failed declaration is rewound after
            // the loop; the inner mark covers only the optional keyword.
            prs.SetB();
            prs.SetB();prs.CS("$3VAR");
              if(!prs.A)prs.BckTr();
            prs.DelB();
              if(prs.A){
               VDL.at(i).val=ntVarDecl.P.parse(ntVarDecl,prs);
             }
              if(!prs.A)break;
             prs.DelB();
           }while(true);
                prs.BckTr();prs.DelB();
          // last counts the declarations taken, leaving out the slot of the final failed attempt.
          last=i-1;

      if( prs.A ){ 
result.trg1=null;
// trg1 collects the declaration texts, while trg2 gathers each declaration's trg3, which it copied
// from its type.
for(i=1;i<=last; i++)result.trg1=Chars.appChn(result.trg1,((trgts)VDL.at(i).val).trg1); 
result.trg2=null;
for(i=1;i<=last; i++)result.trg2=Chars.appChn(result.trg2,((trgts)VDL.at(i).val).trg3); 
}    translator.curNT=ntsave;
        return result;
}


 public  void init(Translator translator)
  {
	int i;
	Ml4jVars[] ntp=new Ml4jVars[1];
	for(i=0;i<ntp.length;i++)ntp[i]=new Ml4jVars(i);
	translator.installNT("Ml4jVars", ntp[0]);
	for(i=0;i<ntp.length;i++){
	  ntp[i].translator=translator;
	  ntp[i].initGlobals(translator);
	  ntp[i].ntVars=translator.registNT("Ml4jVars");
	  ntp[i].ntVarDecl=translator.registNT("Ml4jVarDecl");
	  ntp[i].firstInstance=ntp[0];
	}
   }

  private void initGlobals(Translator translator)
   {
     glob=translator.getGlob();
      globdMark = Glob.Mark("globd", "I"); 
    }







  public trgts parse(NonTermT nt,Prs prs){return parseVars(nt,prs);}

 public Ml4jVars(){index=-1;}
}
