package Dp4;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output file written one byte per char. A failed open is only logged, leaving fn null, so later
 * writes and Close do nothing.
 */
public class FileTrg extends Streams implements OutStream
{
  	private final String NL = System.getProperty("line.separator");
  
	/** The Java output stream of the file.	*/
    
    OutputStream fn = null;

    /**	Constructor of a new file, opens the file.*/
    
    public FileTrg(String name) {
        newLine = NL;
        sn = name;
        try {
            fn = new FileOutputStream(name);
            }
		catch (IOException ioex) {
                OP.WrStr("'"+sn+"'"+ioex+"\n");
            }
     }

    /**	Constructor for an output file.  The open file is known.	*/

    public FileTrg(String name, OutputStream out) {
    	// This constructor keeps the inherited newLine rather than the platform separator.
    	sn = name;
      	fn = out;
      }


/** Creates a new file target.	*/
 public static
  FileTrg	New(	String name)
    { return	new	FileTrg(name); }

public void WriteStr(String s) {
        if (fn == null) return;
        // OutputStream.write keeps only the low 8 bits, so chars above 0xFF lose their high byte.
        // Writes are unbuffered, one call per char.
        char[]  b = s.toCharArray();
          
        try {
            for (int i = 0; i < b.length; ++i)
                
                fn.write(b[i]);
            }
        
        catch (IOException ioex) {
            OP.WrStr("'"+sn+"'"+ioex+"\n");
            }
         }

    /** Closes this file target*/
    public void Close() {
        if (fn == null) return;
        try {
            fn.close();
             }
        catch (IOException ioex) {
          OP.WrStr("'"+sn+"'"+ioex+"\n");
             }
           }
}
