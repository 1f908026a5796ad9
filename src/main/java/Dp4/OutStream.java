package Dp4;

/**
 * A stream that is written.
 */
public interface OutStream extends Stream {
}
