/*
 * Growable list of strings addressed by 1-based positions, with len kept alongside the Vector so
 * Item can reject positions past the end.
 */
package Dp4;

import java.util.Vector;

public class List_List {

  public int len = 0;
  private Vector lst = new Vector(20, 20);

  public int Idx(String k) {
        // Adding one turns a miss into 0 and a hit into the 1-based position of the latest copy.
        return lst.lastIndexOf(k) + 1;
    }

  public void Extend(String k) {
      lst.addElement(k);
      ++len;
    }

  public void Unite(String k) {
      // Adds k only if it is absent, so duplicates are skipped, unlike Extend.
      int pos = lst.indexOf(k);
      if (pos == -1) {
            lst.addElement(k);
           ++len;
       }

     }

 public  tNode Item(int i) {
if(i>len) return null;

        return Chars.appStr(null, (String)lst.elementAt(i - 1));

   }

  public int len() {		
	return len;	
	}      

 public void Cut(int size) {
	
           lst.setSize(size);
	    len = size;
      }

 public void Exchng(int j, int k) {
	Object tm;

	tm = lst.elementAt(j-1);
	lst.setElementAt(lst.elementAt(k-1),j-1);
	lst.setElementAt(tm, k-1);
      }

 public  void Sort(int from, int to) {
	int max;

	// Exchange sort over positions from..to, capped at len; from 1 to 10 with len 3 sorts
	// positions 1 to 3.
	max = Math.min(len, to);

	for (int z = from; z <= max-1; ++z) {
	  for (int y = (z + 1); y <= max; ++y) {
	    if( ((String)lst.elementAt(z-1)).compareTo((String)lst.elementAt(y-1)) > 0 )
		  Exchng(z,y);
	   }
	}	
       }


}
