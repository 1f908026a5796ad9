package Dp4;

/**
 * Positions and lengths are int, so input beyond Integer.MAX_VALUE bytes cannot be addressed.
 */
public interface InStream {

/* This interface describes the functions needed for the objects. */

	/** Sets the read position	*/

	public void Set(int i);

	/** Returns the length of the binary file.	*/

	public int Len();

	/** Gets the read position.	*/

	public int Get();

        /** Opens an input file. */
     
        public void Open();

        /** Closes the input file. */

	public void Close();

     	/*	Reads a single character.	*/

 	public char Read();

	}
