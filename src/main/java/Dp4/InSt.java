package Dp4;

/**
 * Description of the Class for the actual buffer from input
 */
class InSt {
	
	/** The source being read. */
	protected Source ts;
	
	/** The previous buffer state. */
	protected InSt pre;
	
	protected boolean ab, nb;
	
	protected char ac, nc;
}
