package Dp4;

/**
 * Common state of the streams.
 */
public abstract class Streams implements Stream {

    /** Name of the stream. */

    public String sn;

    /** End of stream reached. */

    public boolean eos;

    /** Start position. */

    public int beg;

    /** Line separator written. */

    public String newLine;
}
