/*
 * Recognizes a run of characters that Character.isDigit accepts and returns the same text as trg0
 * and, through Chars.appStr, as trg1. It works like intn but is installed only under num.
 */
package Dp4;

public final class num extends	 NTprocedure {
  private Translator y_translator;

  private trgts y_p_num (NonTermT y_NT,Prs y_Prs) {
      trgts y_0tg=new trgts();
      char C1; int i=0; NonTermT y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
      String y_SYM; 
         y_Prs.Skip();
      C1	= y_Prs.AC();
      y_Prs.A	= Character.isDigit(C1);
      if (y_Prs.A){
         y_Prs.acc(); ac[i++] = C1;
         while (Character.isDigit(C1 = y_Prs.AC())){
            // Past MAX_SIG (256) digits the input is still consumed, but only the first 256 are
            // kept.
            y_Prs.acc(); if (i < MAX_SIG) ac[i++] = C1;
         } 
      } 
      if (y_Prs.A){y_SYM	= String.copyValueOf(ac,0,i);
            y_0tg.trg0	= y_SYM;
            y_0tg.trg1	= Chars.appStr(null,y_SYM);
      } 
      y_translator.curNT = y_yNT; 
      return y_0tg;
}
 	
  public void init(){init(Translator.defaultTranslator);}

  public void init(Translator translator) {
    num y_ntp_ = new num(); 
    translator.installNT("num",y_ntp_);
    y_ntp_.y_translator	= translator;
    };

  public trgts parse (NonTermT NT, Prs Prs) {
      return  y_p_num(NT, Prs);
};


  {ac = new char[MAX_SIG];}
  /**
   * Allocated by the instance initializer, so every instance has its own buffer whichever
   * constructor made it.
   */
  private char  ac[];
  private final static int MAX_SIG=256; 

}
