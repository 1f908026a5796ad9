package Dp4;

import java.util.BitSet;

/**
 * Settings of the runtime.
 */
public class Base {

    /** Kinds of log lines written; none by default. */

    public static final BitSet LogLevel = new BitSet();
}
