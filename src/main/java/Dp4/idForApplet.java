/*
 * Recognizes an identifier, a letter followed by letters or digits. It returns the identifier as
 * trg0, upper-cased unless Tools.isCap() holds, and as trg1, built by Chars.appStr from the
 * spelling as read. init binds a fresh instance to a translator and installs it, and parse
 * delegates to y_p_id.
 */
package Dp4;

public final class idForApplet extends	 NTprocedure {

	private Translator y_translator;

	private trgts y_p_id (NonTermT	y_NT,Prs y_Prs) {
	      char C1; int i=0; trgts y_0tg=new trgts();
	      // curNT points at this nonterminal while scanning and is restored before returning,
	      // whether the scan succeeds or fails.
	      NonTermT y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
	      String y_SYM; 
	     y_Prs.Skip();
	      C1	= y_Prs.AC();
	      y_Prs.A	= Character.isLetter(C1);
	      if (y_Prs.A){
	        y_Prs.acc(); ac[i++] = C1;
	        while (Character.isLetterOrDigit(C1 = y_Prs.AC())){
	          // Characters past MAX_SIG (256) are still consumed but not stored, so a
	          // 300-character name yields its first 256 characters.
	          y_Prs.acc(); if (i < MAX_SIG) ac[i++] = C1;
	        } 
	      } 
	      if (y_Prs.A){y_SYM	= String.copyValueOf(ac,0,i); 
	                   if (! Tools.isCap()) y_0tg.trg0 = y_SYM.toUpperCase(); else y_0tg.trg0 = y_SYM;
	                  y_0tg.trg1 = Chars.appStr(null,y_SYM);
	      } 
	      y_translator.curNT = y_yNT; 
	      return y_0tg;
	  }
 	
	  public idForApplet() {}

	  { ac = new char[MAX_SIG]; }
	  private char  ac[];
	  private static final	int MAX_SIG=256;

	  public void init(){init(Translator.defaultTranslator);}

	  public void init(Translator translator) {
	    idForApplet y_ntp_ = new idForApplet(); 
	    translator.installNT("id",y_ntp_);
	    translator.installNT("ident",y_ntp_);
	    translator.installNT("idForApplet",y_ntp_);
	    y_ntp_.y_translator	= translator;
	    };

	  public trgts parse (NonTermT NT, Prs Prs) {
	      return  y_p_id(NT, Prs);
	};

	}
