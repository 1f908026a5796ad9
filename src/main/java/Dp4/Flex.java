/*
 * One- or two-dimensional table of FlexElem cells backed by Vectors, grown on demand so any index
 * past the end is filled with fresh cells before the cell is returned.
 */
package Dp4;

import java.util.Vector;

public  class Flex
{
 private Vector v=new Vector();
 private int    dim=0;
 
 
 public  FlexElem at(int a1)
   { 
     if(dim==0) dim=1;
     // The loop starts at size-1, so it adds one cell more than needed; from an empty table, at(1)
     // adds two cells.
     if(a1>=v.size()) for(int i=v.size()-1; i<a1; i++) v.addElement(new FlexElem());
     return (FlexElem)v.elementAt(a1); 
   }
   
 public  FlexElem at(int a1, int a2)
  { Vector v1;
     dim=dim==0?2:dim;
     if(a1>=v.size()) for(int i=v.size(); i<=a1; i++) v.addElement(new Vector());
     v1=(Vector)v.elementAt(a1);
     if(a2>=v1.size()) for(int i=v1.size(); i<=a2; i++) v1.addElement(new FlexElem());
     return (FlexElem)v1.elementAt(a2); 
  }


  public Flex()
  {  }
  
  public Flex(int table) 
    {dim=table;}
}
