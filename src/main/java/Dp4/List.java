/*
 * Static wrappers that forward each call to the given List_List instance, plus New, which returns
 * a fresh empty List typed as List_List.
 */
package Dp4;

public class List extends List_List {

   // Interface to List_List

  public static int Idx(List_List This, String k)
   { return This.Idx(k); }

  public static void Extend(List_List This,String k)
   { This.Extend(k); }

  public static void Unite(List_List This,String k)
   { This.Unite(k); }

   /**
    * Positions are 1-based, as in List_List.
    */
   public static tNode Item(List_List This,int i)
	{ return This.Item(i); }

   public static int len(List_List This)
	{ return This.len(); }

   public static void Cut(List_List This,int size)
	{ This.Cut(size); }

   public static void Exchng(List_List This,int j, int k)
	{ This.Exchng(j, k); }

   public static void Sort(List_List This,int von, int bis)
	{ This.Sort(von, bis); }

  public static List_List  New ()
  { return new List(); }

}
