/*
 * Identifier scanner that uses Java's identifier start and part rules; getNew makes identX.init
 * install an identJava, also under the name identJava.
 */
package Dp4;

public final class identJava extends identX {


  protected identX getNew(int n) {return new identJava(n);	}
  

   protected boolean isStartCharacter(char lookAhead) {return Character.isJavaIdentifierStart(lookAhead);}
   protected boolean isFollowCharacter(char lookAhead) {return Character.isJavaIdentifierPart(lookAhead);}

  identJava(int n) {super(n);}

  public identJava(){}

}
