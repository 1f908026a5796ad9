/*
 * Identifier scanner with letter-or-digit follow characters whose getNew instances keep eight
 * upper-cased characters, so "LongName1" gives trg0 "LONGNAME".
 */
package Dp4;

public final class identPascal extends identX {

    public identPascal(){}

    protected identX getNew(int n) {return new identPascal(n);}

    protected boolean isFollowCharacter(char lookAhead) {return Character.isLetterOrDigit(lookAhead);}

    identPascal(int n) {
	super(n); 
	conversion = ALLTOUPPERCASE;
	validChars = 8;
    }

}
