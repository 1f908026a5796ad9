/*
 * A list node that stands for the source text between two positions and serves it through
 * CharacterTarget.
 */
package Dp4;

public class srctNode extends tNode implements CharacterTarget {

  //{ Fields
    // Source sub-string containg list element
    public SourcePos beg=null;
    public SourcePos end=null;
    //}

    public srctNode() {
    }
    public srctNode(SourcePos Beg, SourcePos End) {
        beg=Beg;
        end=End;
    }
    public long getNoOfCharacters() {
        return getString().length();
    }
    public String getString() {
        // Returns an empty string when a bound is missing, the bounds lie in different sources, or
        // end is before beg; otherwise, beg at 3 and end at 7 yield 4 characters.
        if (beg==null || end==null || beg.src!=end.src || end.pos<beg.pos) return "";
        return beg.src.text.substring(beg.pos,end.pos);
    }
}
