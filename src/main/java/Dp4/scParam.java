package Dp4;

// class for temporarely storing the characters for scanning
class scParam implements Target
{
    /**
     * Used only when text is null; length() reports this count.
     */
    private long count = 0;
    private String text = null;
    // the Handler-methode
    public void Handler(tNode tnd) {
        CharacterTarget cTnd =
            tnd instanceof CharacterTarget?(CharacterTarget)tnd:null;
        // Nodes without characters are ignored.
        if (cTnd == null) return;
        // A null text means counting mode; any non-null text, even "", means collecting mode.
        if (text == null) {
            count+=cTnd.getNoOfCharacters();
        }
        else {
            text = text+cTnd.getString();
        }
    }
    // method returning the number of characters
    public long length() {
        return count;
    }
    // constructor
    scParam(String t) {
        text = t;
    }
    scParam() {
    }
}
