/*
 * Scans an identifier whose start and follow characters, case conversion and significant length
 * can be changed by subclasses. It returns trg0 (the truncated, case-converted form) and trg1 (the
 * full form as read). A name whose trg0 is on the translator's exclusion list is rejected by
 * clearing y_Prs.A. Subclasses override getNew so that init installs their own type, and the
 * static methods replace the stored exclusion list from a file or save and restore it on a stack.
 */
package Dp4;

import java.util.Stack;

/**
 * Configurable identifier scanner; subclasses override the character tests and settings.
*/
public class identX extends NTprocedure { private Translator y_translator;

   /**
    * Only this constructor allocates the buffer; init installs instances made through getNew,
    * which uses this constructor.
    */
   protected identX(int n){m = n;ac = new char[MAX_SIG];}

   public identX(){m = -1;}

	  private final int m;

	  /**
	   * Factory used by init; subclasses override it so that an instance of their own class, with
	   * their own settings, is installed.
	   */
	  protected identX getNew(int n) {return new identX(n);}

	public final static int ALLTOUPPERCASE = 1;
	public final static int ALLTOLOWERCASE = 2;
	/**
	 * Any value other than ALLTOUPPERCASE makes trg0 lower case; neither conversion applies when
	 * Tools.isCap() holds.
	 */
	protected int conversion = ALLTOUPPERCASE;
	/**
	 * Number of characters kept in trg0; zero or less keeps all of them.
	 */
	protected int validChars = -1;
	private  char  ac[];
	private static final int MAX_SIG=256;

	static private int exclusionListPropertyKey = Translator.getPropertyKey("identX.XList");
	static private int exclusionListStackPropertyKey = Translator.getPropertyKey("identX.XListStack");

	private trgts y_p_id (NonTermT y_NT,Prs y_Prs) {
	      char C1; int i=0; trgts y_0tg=new trgts();
	      NonTermT y_yNT	= y_translator.curNT; y_translator.curNT = y_NT;
	      String y_SYM; 
	     y_Prs.Skip();
	      C1	= y_Prs.AC();
	      y_Prs.A	= isStartCharacter(C1);
	      if (y_Prs.A){
	        y_Prs.acc(); ac[i++] = C1;
	        // The '\0' test matters for subclasses such as identJava, because
	        // Character.isJavaIdentifierPart accepts '\0' as an ignorable character.
	        while (isFollowCharacter(C1 = y_Prs.AC()) && (C1 != '\0')) {
	          y_Prs.acc(); 
		  if (i < MAX_SIG) ac[i++] = C1;
	        } 
	      } 
	      if (y_Prs.A){
	          y_SYM = String.copyValueOf(ac,0,i);
	          String y_SYM1 = y_SYM;
	          if (validChars > 0) 
	              y_SYM = y_SYM.substring(0,Math.min(validChars,y_SYM.length()));
	          if (! Tools.isCap()) 
	              y_0tg.trg0 = conversion == ALLTOUPPERCASE ? y_SYM.toUpperCase() : y_SYM.toLowerCase(); 
	          else 
	              y_0tg.trg0 = y_SYM;
		  
		  // The test uses trg0, so list entries must be in truncated, converted form: with
		  // upper-casing, "begin" is excluded only if the list holds "BEGIN".
		  if (getLexemExclusionList(y_translator).contains(y_0tg.trg0)) {
		      y_Prs.A = false;
                      }
	          else 
	              y_0tg.trg1 = Chars.appStr(null,y_SYM1);
	      } 
	      y_translator.curNT = y_yNT; 
	      return y_0tg;

	  }
 	
	public void init(Translator translator) {
	    identX y_ntp_ = getNew(0); 
	    translator.installNT("id",y_ntp_);
	    translator.installNT("ident",y_ntp_);
	    // The simple class name, such as identPascal for that subclass, becomes a third name for
	    // the installed procedure.
	    String name = getClass().getName();
	    name = name.substring(name.lastIndexOf('.')+1);
	    translator.installNT(name,y_ntp_);
	    y_ntp_.y_translator	= translator;
	};

	public trgts parse (NonTermT NT, Prs Prs) {return  y_p_id(NT, Prs);};

	  protected boolean isStartCharacter(char lookAhead) {return Character.isLetter(lookAhead);}
	  
	  protected boolean isFollowCharacter(char lookAhead) {
		  if ((lookAhead != '_') && ! Character.isLetterOrDigit(lookAhead)) return false;
	      return true;
	  }

	  static private AccTab getLexemExclusionList(Translator translator) {
		  AccTab exclusionList = (AccTab)translator.getValueFor(exclusionListPropertyKey);
		  if (exclusionList == null) {
			  exclusionList = new AccTab();
			  translator.setValueFor(exclusionListPropertyKey, exclusionList);
		  }
		  return exclusionList;
	  }
		
		static public AccTab getLexemExclusionList() {
			return getLexemExclusionList(Translator.getCurrentTranslator());
		}

		static public void addToLexemExclusionList(String lexem) {
			getLexemExclusionList(Translator.getCurrentTranslator()).addString(lexem);
		}

		/**
		 * Replaces the list with a new one read from the file; entries added earlier are dropped.
		 */
		static public void setLexemExclusionListFile(String filename) {
			Translator translator = Translator.getCurrentTranslator();
		  	AccTab exclusionList = new AccTab();
			exclusionList.addFromFile(filename);
			translator.setValueFor(exclusionListPropertyKey, exclusionList);
			if (Base.LogLevel.get(10)) {
				OP.WrStr(Messages.systemMessages[7] + Messages.systemMessages[8] +
						"idX.setLexemExclusionListFile:" + filename + ";\n");
			}
		}
		/**
		 * Pushes the current list, creating an empty one if none exists, before loading the file,
		 * so a later pop restores it.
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
						"idX.pushLexemExclusionList:" + filename + ";\n");
			}
		}
		/**
		 * Returns early when nothing was ever pushed; a pop past the last push throws
		 * EmptyStackException from java.util.Stack.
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
						"idX.popLexemExclusionList\n");
			}
		}

}
