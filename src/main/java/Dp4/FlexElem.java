/*
 * Mutable holder for one table cell's value, null until set.
 */
package Dp4;

public  class FlexElem
{
 public  Object val;
 
 public  FlexElem()
   { val=null; }
 
 public  FlexElem(Object  v)
   { val=v; }
   
 public  Object getValue()
  {
    return val;
   }
}
