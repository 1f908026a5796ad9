package Dp4;

/**
 * A chain element holding a token. It is no CharacterTarget, so MkSym and WriteTxt ignore it.
 */
public class TkntNode extends tNode {

  //{ Fields
    // Token containg list element
    public Token tkn=null;
    //}

    public TkntNode(Token T) {
        tkn=T;
    }
}
