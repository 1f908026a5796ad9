package Dp4;

public class strtNode extends tNode implements CharacterTarget {

  //{ Fields
    // String containg list element
    public String str=null;
    // true for a generic element, which is never printed
    boolean generic=false;
    // generic element whose end is not yet appended
    boolean open=false;
    //}

    public strtNode(String s) {
        str=s;
    }

    public long getNoOfCharacters() {
        // A generic element counts no characters and prints nothing, yet str keeps its text for
        // WriteTxt.
        return generic ? 0 : str.length();
    }

    public String getString() {
        return generic ? "" : str;
    }
}
