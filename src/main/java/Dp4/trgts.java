/*
 * Holds the result of a parse procedure: one symbol string and eight target lists, each starting
 * at a shared sentinel.
 */
package Dp4;

public class trgts {
    /**
     * tNodeP.appChn reports error 17 when this sentinel is appended, which marks a target that was
     * used but never set.
     */
    public final static tNode TrgNotDef = Chars.appStr(null,"<***UNDEFINED TARGET***>");
    public final static String SymNotDef = new String("<***UNDEFINED SYMBOL***>");
    public String trg0 = SymNotDef; // target symbol output string
    public tNode trg1 = TrgNotDef;  // target 1,2,3,4,5,6,7,8
    public tNode trg2 = TrgNotDef;
    public tNode trg3 = TrgNotDef;
    public tNode trg4 = TrgNotDef;
    public tNode trg5 = TrgNotDef;
    public tNode trg6 = TrgNotDef;
    public tNode trg7 = TrgNotDef;
    public tNode trg8 = TrgNotDef;
}
