package Dp4;

public class srctNode extends tNode {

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
}
