package Dp4;

/**
 * Wraps a whole sub-list so that it nests inside another list.
 */
public class ptNode extends tNode {

  //{ Fields
    // tNode containg list element
    public tNode tNd=null;
    //}

    public ptNode(tNode Target) {
        // alltNodes descends into this list instead of passing this node to a Handler.
        tNd=Target;
    }
}
