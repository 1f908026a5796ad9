/*
 * Prints a header and then one line per nonterminal of a translator, giving its name, source and
 * current name; names starting with '<' are skipped.
 */
package Dp4;

public class ListNT extends enumProcT
 {
 static  ListNT listp=new ListNT();
 
 public void process(Translator t, NonTermT f)
   { if(f.name.charAt(0)=='<') return;
     OP.WrStr(  f.name
               +" from "
               +(f.name.equals(f.eqname) ? "" : f.eqname+":")+f.impname
               +" ("+f.getCurrentName()+")"
               +"\n"
              );
   }
 protected String getHeader()
  {
    return "+++++++++++++++++++++++++++++++++\n";
  }

 public static void list(Translator t)
  {
    OP.WrStr(listp.getHeader());
    // With a null translator, only the header is printed.
    if (t!=null)
      t.enumerateNT(listp);
  }

 public static void list()
  { list(Translator.defaultTranslator); }
 
 } /* END */
