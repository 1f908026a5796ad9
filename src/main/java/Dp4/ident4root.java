/*
 * Scans an identifier the same way idForApplet does, then uses it as the name of a nonterminal.
 * registNT gets that nonterminal from the translator, and its procedure parses the input that
 * follows, so the identifier chooses which grammar rule runs next.
 */
package Dp4;

public final class ident4root extends	 NTprocedure {
  private Translator y_translator;

   private trgts y_p_ident4root (NonTermT y_NT,Prs y_Prs) {
      char C1; int i=0; trgts y_0tg=new trgts();
      NonTermT y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
      String y_SYM;       y_Prs.Skip();
      C1	= y_Prs.AC();
      y_Prs.A	= Character.isLetter(C1);
      if (y_Prs.A){
        y_Prs.acc(); ac[i++] = C1;
        while (Character.isLetterOrDigit(C1 = y_Prs.AC())){
          y_Prs.acc(); if (i < MAX_SIG) ac[i++] = C1;
        } 
      } 
      if (y_Prs.A)
	{y_SYM = String.copyValueOf(ac,0,i);
	 NonTerm root = y_translator.registNT(y_SYM);
	 // The returned targets and y_Prs.A come from the named nonterminal's procedure, not from the
	 // identifier scan.
	 y_0tg = root.P.parse(root,y_Prs);
      } 
      y_translator.curNT = y_yNT; 
      return y_0tg;
    }
 	
  protected ident4root(int n) {m = n;ac = new char[MAX_SIG];	}
  private char  ac[];
  private final int m;
   private static final int MAX_SIG=256;

   public void init(){init(Translator.defaultTranslator);}

   public void init(Translator translator) {
      // init uses the int constructor, which allocates the character buffer the scan needs.
      ident4root y_ntp_ = new ident4root(0); 
	  translator.installNT("ident4root",y_ntp_);
      y_ntp_.y_translator	= translator;
      };

  public trgts parse (NonTermT NT, Prs Prs) {
      return  y_p_ident4root(NT, Prs);
};

public ident4root(){m=-1;};



 }
