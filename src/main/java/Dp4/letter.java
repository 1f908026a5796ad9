/*
 * Recognizes exactly one letter and returns it as trg0, upper-cased unless Tools.isCap() holds,
 * and in its original case through Chars.appStr as trg1. init installs a new instance under
 * letter.
 */
package Dp4;

public final class letter extends
	 NTprocedure {

	private Translator y_translator;

	private trgts y_p_letter (NonTermT	y_NT,Prs y_Prs) {
	      char C;
	      trgts y_0tg=new trgts(); NonTermT y_yNT;
	      y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
	      String y_SYM; 
	     y_Prs.Skip();
	      C	= y_Prs.AC();
	      // Any character Character.isLetter accepts matches, including non-ASCII letters; on
	      // failure no character is taken with acc and an empty trgts is returned.
	      y_Prs.A	= Character.isLetter(C);
	      if (y_Prs.A){
	        y_Prs.acc(); 
	      } 
	      if (y_Prs.A){y_SYM	= new StringBuffer().append(C).toString();
		  	     if (! Tools.isCap()) y_0tg.trg0 = y_SYM.toUpperCase(); else y_0tg.trg0 = y_SYM;
	          y_0tg.trg1 = Chars.appStr(null,y_SYM);
	      } 
	      y_translator.curNT = y_yNT; 
	      return y_0tg;
	  }
 	
  public letter() {}

  public void init(){init(Translator.defaultTranslator);}

  public void init(Translator translator) {
    letter y_ntp_ = new letter(); 
    translator.installNT("letter",y_ntp_);y_ntp_.y_translator	= translator;};

  public trgts parse (NonTermT NT, Prs Prs) {
      return  y_p_letter(NT, Prs);
};

}
