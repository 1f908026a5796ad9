/*
 * Takes the rest of the current line as trg0, without calling Skip first, and records its source
 * span as trg1 through Chars.appSrc.
 */
package Dp4;

public final class line extends
	 NTprocedure {
  private Translator y_translator;

  private trgts y_p_line (NonTermT	y_NT,Prs y_Prs) {
		  char C;
      trgts y_0tg=new trgts();
      StringBuffer bu = new StringBuffer();	
      NonTermT y_yNT	= y_translator.curNT;
	  y_translator.curNT = y_NT;
	  C=y_Prs.AC();
	  if(C!='\0')
		  {SourcePos yysrctxt1 = y_Prs.I.GetPos();
		   // A newline or form feed ends the line; it is consumed and counted in the span but kept
		   // out of trg0, so an empty line gives "" as trg0.
		   while (C!='\0')
				{ y_Prs.acc(); // advance one character
				  if (C=='\n'|| C=='\f'){C='\n';break;};
				  bu.append(C);
				  C = y_Prs.AC();
				}
		    y_0tg.trg0	= bu.toString(); 
			C=y_Prs.AC();
		   SourcePos yysrctxt2 = y_Prs.I.GetPos();
		   y_0tg.trg1	= Chars.appSrc(null,yysrctxt1,yysrctxt2);
		}

	   else  y_Prs.A	= false;
	   y_translator.curNT = y_yNT; 
	return y_0tg;
}


  public line() {}

  public void init(){init(Translator.defaultTranslator);}

  public void init(Translator translator) {
    line y_ntp_ = new line(); 
    translator.installNT("line",y_ntp_);
    y_ntp_.y_translator	= translator;
    };

  public trgts parse (NonTermT NT, Prs Prs) {
      return  y_p_line(NT, Prs);
};

}
