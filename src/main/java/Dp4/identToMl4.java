/*
 * Scans an identifier that may begin with and contain underscores, then rewrites the underscores.
 * It returns trg0 (the truncated, case-converted form), trg1 (the full rewritten form) and trg2
 * (the text as read). Names on a per-translator exclusion list are rejected by clearing y_Prs.A.
 * That list is stored under its own property key, separate from identX's list, and the static
 * methods can replace it from a file or save and restore it with push and pop.
 */
package Dp4;

import java.util.Stack;

/**
 * Identifier scanner that removes underscores from the scanned identifier.
*/
public class identToMl4 extends	  NTprocedure { 
   private Translator y_translator;

   /**
    * The buffer has MAX_SIG+1 slots because the underscore rewrite reads one slot past the scanned
    * text.
    */
   public identToMl4(){super();ac = new char[MAX_SIG+1];}

	public static final int ALLTOUPPERCASE = 1;
	public static final int ALLTOLOWERCASE = 2;
	protected int conversion = ALLTOUPPERCASE;
	protected int validChars = -1;
	private   char  ac[];
	private static final int MAX_SIG=256;

	static private int exclusionListPropertyKey = Translator.getPropertyKey("identToMl4.XList");
	static private int exclusionListStackPropertyKey = Translator.getPropertyKey("identToMl4.XListStack");

	private   trgts y_p_id (NonTermT y_NT,Prs y_Prs) {
	      char C1; int i=0; trgts y_0tg=new trgts();
	      NonTermT y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
	      String y_SYM,source_SYM; 
	     y_Prs.Skip();
	      C1	= y_Prs.AC();
	      y_Prs.A	= isStartCharacter(C1);
	      if (y_Prs.A){
	        y_Prs.acc(); ac[i++] = C1;
	        while (isFollowCharacter(C1 = y_Prs.AC()) && C1 != '\0'){
	          y_Prs.acc(); 
		  if (i < MAX_SIG) ac[i++] = C1;
	        } 
	      } 
	      if (y_Prs.A){
		  /* a leading underscore becomes 'X'; any other underscore is
		     dropped and the character after it is upper-cased */
		  source_SYM = String.copyValueOf(ac,0,i);
		  if (ac[0] == '_') ac[0] = 'X';
		  // acLen reaches one slot past the text; the extra pass writes a value that the final
		  // copy of i characters leaves out. Traced: "a_b" gives "aB", "_x" gives "Xx", "a__b"
		  // gives "a_b", and "a_" gives "a".
		  int acLen = i + 1;
		  i = -1;
		  for (int j = 0; j < acLen; j++) {
		      char c = ac[j];
		      i += 1;
		      if (c == '_') {
			  if (j < acLen - 1) {
			      j += 1;
			      c = ac[j];c = Character.toUpperCase(c);
			  }
			  else {
			      c = 'X';
			  }
		      }
		      ac[i] = c;
		  }
	          y_SYM = String.copyValueOf(ac,0,i);
		  String y_SYM1 = y_SYM;
	          // A validChars of zero or less keeps the whole name; only trg0 is truncated, while
	          // trg1 keeps the full rewritten form.
	          if (validChars > 0) {
	              y_SYM = y_SYM.substring(0,Math.min(validChars,y_SYM.length()));
		          }
	          if (! Tools.isCap()) 
	              y_0tg.trg0 = conversion == ALLTOUPPERCASE ? y_SYM.toUpperCase() : y_SYM.toLowerCase(); 
	          else 
	              y_0tg.trg0 = y_SYM;
		  
		  // The exclusion test uses the text as read, before underscore rewriting or case
		  // conversion. A rejected name has already been taken with acc and still carries trg0.
		  if (getLexemExclusionList(y_translator).contains(source_SYM)) 
		      y_Prs.A = false;
                  else {
	              y_0tg.trg1 = Chars.appStr(null,y_SYM1);
			      y_0tg.trg2 = Chars.appStr(null,source_SYM);
                  }
	      } 
	      y_translator.curNT = y_yNT; 
	      return y_0tg;
	  }
 	
	/**
	 * Installs a new instance rather than this one under id, ident and identToMl4; the new
	 * instance reads its exclusion list from this translator.
	 */
	public void init(Translator translator) {
	    identToMl4 y_ntp_ = new identToMl4(); 
	    translator.installNT("id",y_ntp_);
	    translator.installNT("ident",y_ntp_);
	    translator.installNT("identToMl4",y_ntp_);
	    y_ntp_.y_translator	= translator;
	};

	public trgts parse (NonTermT NT, Prs Prs) {return  y_p_id(NT, Prs);};

	  protected boolean isStartCharacter(char lookAhead) {
	      if ((lookAhead != '_') && ! Character.isLetter(lookAhead)) return false;
	      return true;
	  }
	  
	  protected boolean isFollowCharacter(char lookAhead) {
	      if ((lookAhead != '_') && ! Character.isLetterOrDigit(lookAhead)) return false;
	      return true;
	  }

	  /**
	   * Creates and stores an empty list on first use, so this never returns null.
	   */
	  static private AccTab getLexemExclusionList(Translator translator) {
		  AccTab exclusionList = (AccTab)translator.getValueFor(exclusionListPropertyKey);
		  if (exclusionList == null) {
			  exclusionList = new AccTab();
			  translator.setValueFor(exclusionListPropertyKey, exclusionList);
		  }
		  return exclusionList;
	  }
		
		/**
		 * The public static methods work on the list of Translator.getCurrentTranslator(), whereas
		 * parsing uses the translator the instance was installed on.
		 */
		static public AccTab getLexemExclusionList() {
			return getLexemExclusionList(Translator.getCurrentTranslator());
		}

		static public void addToLexemExclusionList(String lexem) {
			getLexemExclusionList(Translator.getCurrentTranslator()).addString(lexem);
		}

		/**
		 * Replaces the list with one loaded from the file; earlier entries, including ones added
		 * with addToLexemExclusionList, are not carried over.
		 */
		static public void setLexemExclusionListFile(String filename) {
			Translator translator = Translator.getCurrentTranslator();
		  	AccTab exclusionList = new AccTab();
			exclusionList.addFromFile(filename);
			translator.setValueFor(exclusionListPropertyKey, exclusionList);
			if (Base.LogLevel.get(10)) {
				OP.WrStr(Messages.systemMessages[7] + Messages.systemMessages[8] +
						"identToMl4.setLexemExclusionListFile:" + filename + ";\n");
			}
		}
		/**
		 * Saves the current list on a per-translator stack before replacing it, so
		 * popLexemExclusionList can restore it.
		 */
		static public void pushLexemExclusionListFile(String filename) {
			Translator translator = Translator.getCurrentTranslator();
			Stack stack = (Stack)translator.getValueFor(exclusionListStackPropertyKey);
			if (stack == null) {
				stack = new Stack();
				translator.setValueFor(exclusionListStackPropertyKey, stack);
			}
			stack.push(getLexemExclusionList(translator));
			setLexemExclusionListFile(filename);
			if (Base.LogLevel.get(10)) {
				OP.WrStr(Messages.systemMessages[7] + Messages.systemMessages[8] +
						"identToMl4.pushLexemExclusionList:" + filename + ";\n");
			}
		}
		/**
		 * Returns early if nothing was ever pushed, but popping an emptied java.util.Stack throws
		 * EmptyStackException, so each pop must match a push.
		 */
		static public void popLexemExclusionList() {
			Translator translator = Translator.getCurrentTranslator();
			Stack stack = (Stack)translator.getValueFor(exclusionListStackPropertyKey);
			if (stack == null)
				return;
			Object obj = stack.pop();
			if (obj != null)
				translator.setValueFor(exclusionListPropertyKey, obj);
			if (Base.LogLevel.get(10)) {
				OP.WrStr(Messages.systemMessages[7] + Messages.systemMessages[8] +
						"identToMl4.popLexemExclusionList\n");
			}
		}
}
