/*
 * Flex table whose cells are filled on first access with a copy of a template object, so each row
 * starts from its own array rather than sharing one. Copies go deep through nested Object arrays
 * and int, boolean and float arrays, while other objects, including a template that is not an
 * array, are shared by reference.
 */
package Dp4;

public class Flx extends Flex
{
 private Object muster;
 
public  FlexElem at (int a1)
  { FlexElem t;
  t=super.at(a1);
  // Only an empty cell is filled, so a value already stored is kept.
  if(t.val==null) t.val=clone(muster);
return t;
}
 public  FlexElem at (int a1, int a2)
  { FlexElem t;
  t=super.at(a1,a2);
if(t.val==null) t.val=clone(muster);
return t;
}
 

       public Flx(Object t)
         {super();
          muster=t;}
                    
  



public static Object clone(Object s)
  {
    if(s instanceof int[]) return clone((int[])s);
    if(s instanceof boolean[]) return clone((boolean[])s);
    if(s instanceof float[]) return clone((float[])s);
    if(s instanceof Object[]) return clone((Object[])s);
    return s;
  }


public static int[] clone (int[] s)
   {
     int l=s.length;
     int[]  t=new int[l];
     for(int i=0; i<l; i++) t[i]=s[i] ;
     return t;
    }

public static boolean[] clone (boolean[] s)
  {
    int l=s.length;
    boolean[]  t=new boolean[l];
    for(int i=0; i<l; i++) t[i]=s[i] ;
    return t;
   }
   
public static float[] clone (float[] s)
   {
     int l=s.length;
     float[]  t=new float[l];
     for(int i=0; i<l; i++) t[i]=s[i] ;
     return t;
    }
   
public static Object[] clone (Object[] s)
  {
    int l=s.length;
    Object[]  t=new Object[l];
    for(int i=0; i<l; i++)
      if(s[i] instanceof Object[]) t[i]=clone((Object[])s[i]);
       else
       if(s[i] instanceof int[]) t[i]=clone((int[])s[i]);
        else
        if(s[i] instanceof boolean[]) t[i]=clone((boolean[])s[i]);
          else
          if(s[i] instanceof float[]) t[i]=clone((float[])s[i]);
          else
          t[i]=s[i];
    return t;
   }
}
