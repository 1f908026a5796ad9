package Dp4;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Byte input file. With iostat 0, errors are reported through OP; otherwise they are stored in the
 * static ioEx, which all instances share and each operation clears first.
 */
public class Files extends Streams implements InStream {
	/* This procedures is used to set the IOCode track level. */

	private static int iostat = 0;

	static Exception ioEx = null;

	protected RandomAccessFile file = null;

	 public static void
	setIOError(
	int status)
		{
		iostat = status;
		}


	 public static int
	ioStat() {
	/* Return the success of the last i/o operation. */
		if (ioEx == null) {
                   return	0;
	    	}
		else {
                   return	1;
			}
		}

	 /**
	  * Call only after ioStat() returned 1. With no stored error, ioEx is null and this throws
	  * NullPointerException.
	  */
	 public static String
	getError() {
	/* Return a text describing the error of the last i/o operation. */
		return	ioEx.toString();
		}


	public Files(String name) {
		ioEx = null;
		sn = name;
		createFile();
		}

	private void createFile() {
        String fileName = sn;
		
        // A bare name is resolved against user.dir; a name containing the separator is used as
        // given.
        if (sn.lastIndexOf(File.separatorChar) == -1) {
			fileName = System.getProperty("user.dir")+File.separator+sn;
			}
		
        eos = false;
		beg = -1;
		try {
			// If opening fails, file stays null. Later calls then throw NullPointerException
			// inside their try and take the error path.
			file = new RandomAccessFile(fileName,"r");
			}
            
		catch (Exception ioex) {
                  if (iostat == 0) {
                      OP.WrStr("'"+sn+"'");
             		OP.ERROR(34);
					}
				else {
					ioEx = ioex;
					}
				}
		}

        /** Opens an input file. */

     public void Open() {
		ioEx = null;
                
		// After Close (file null) the file is reopened; otherwise it is rewound to 0.
		if (file == null)
			createFile();
		else {
			try {
				file.seek(0);
				}
                
				catch (Exception ioex) {
					if (iostat == 0) {
          if (ioex instanceof IOException) { 
                                OP.ERROR(803);
						}
            }
            else
                ioEx = ioex;
            }
            }
     }

        /*	Creates and opens a new input binary file.	*/

    public static Stream Old(String name) {
        return new Files(name);
  	}

    	/*	Creates and opens a new output binary file.*/

    public static Stream New(String name) {
        return new FileTrg(name);
		}
        
	/*	You cannot write to an input file.	*/

	public void WriteStr(String s) {
        throw new Error("You cannot write to an input file");
		}

          /**
           * Returns (char)0 at end of file and on error, so a zero byte in the file reads the
           * same. Each byte becomes one char, with no decoding.
           */
          public char Read() {
		int		c;
		ioEx = null;
		try {
			c = file.read();
			if (c == -1)
				return	(char)0;
            
			// CR LF and a lone CR both yield '\n'. The byte after a lone CR is put back by
			// seeking.
			if (c == '\r') {
				long p = file.getFilePointer();
				c = file.read();
                                
				if (c != '\n')
					file.seek(p);
                                        return '\n';
				}
      }
      catch (Exception ioex) {
        if (iostat != 0) {
						ioEx = ioex;
        }
					return	(char)0;
        }
     return (char) c;
    }

	/* Return length of file. */

	public int Len() {
		try {
			ioEx = null;
			// Lengths above Integer.MAX_VALUE do not survive the int cast.
			return (int) file.length();
			}
			catch (Exception ioex) {
			if (iostat != 0) {
				ioEx = ioex;
			}
				return 0;
			}
        	}

	/* Returns position of file pointer. */

	public int Get() {
		ioEx = null;
		
        try {
			return (int) file.getFilePointer();
			}
		catch (Exception ioex) {
			if (iostat == 0) {
          if (ioex instanceof IOException) {
				OP.ERROR(801);
                     }
              }
                else 
					ioEx = ioex;
                return   0;
			}
		}

	/* Sets position of file pointer. */

	public void Set(int pos) {
		ioEx = null;
		try {
			file.seek(pos);
			}
			catch (Exception ioex) {
                   if (iostat == 0) {
               if (ioex instanceof IOException) {
                           		OP.ERROR(802);
			         }
                    }
					else
						ioEx = ioex;
					}
           	}
        /** Closes the input file*/

   public void Close() {
      if (file == null) return;
        ioEx = null;
        

    	try {
			file.close();
			
            // Nulling file lets Open reopen it and makes a second Close do nothing.
            file = null;
			}
			
    		catch (Exception ioex) {
				if (iostat != 0)
					ioEx = ioex;
			}
		}

        /*	When the object is no longer referenced,
	 *	the file is closed. */

	protected void finalize() throws Throwable {

        Close();
		super.finalize();
		}

        /*	Returns a new Source for the passed file name. */

	public static
	Source IFile(
	String name) {
		return	StrmToken.StrmSrc(new Files(name));
		}

	}
