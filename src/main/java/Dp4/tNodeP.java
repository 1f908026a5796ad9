package Dp4;

public final class tNodeP extends tNode {

  //{ Support
    public static tNode appChn(tNode l, tNode n) {  // Appending tNode n to list l in a new lement of type ptNode
        if (n != null) {
            // Wrapping leaves n's own chain untouched, so later appends to l never extend n, even
            // the shared TrgNotDef.
            ptNode el = new ptNode(n);
            l = apptN(l,el);
        }
        // An undefined target is still appended, then error 17 is reported with the current
        // non-terminal's name.
        if (n == trgts.TrgNotDef) {
            OP.WrStr(((NonTerm)Translator.getCurrentTranslator().curNT).name+": ");
            OP.ERROR(17);
        }
        return l;
    }
    public static tNode appTkn(tNode l,Token T) { // Appending Token T to list l
        if (T!=null) {
            TkntNode en = new TkntNode(T);
            l = apptN(l,en);
        }
        return l;
    }
    public static void alltNodes(tNode Str,           // Performing method M for all tNodes on Target Str
                           Target M) {
        tNode h=Str;

        while (h!=null) {
            // ptNodes are not handed to M; their contents are, depth first.
            if (h instanceof ptNode)
                alltNodes(((ptNode)h).tNd,M);
            else
                M.Handler(h);
            h=h.nxt;
        }
    }
    //}
}
