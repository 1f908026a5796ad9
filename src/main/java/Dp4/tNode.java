package Dp4;

public class tNode {

  //{ Fields
    // tNode which belongs after this tNode
    protected tNode nxt=null;
    //}

    public static tNode thistNd(tNode h) {     // Locate last tNode containing Target and
        while (h.nxt!=null) h=h.nxt;      // return representing tNode

        return h;
    }
    /**
     * Walks the whole list each time. Returns the head, which is n when l is null.
     */
    public static tNode apptN(tNode l, tNode n) {    // Appending tNode n to list l
      if (l==null) l=n;
      else {
          tNode s = thistNd(l);
          s.nxt = n;
      }
      return l;
    }
}
