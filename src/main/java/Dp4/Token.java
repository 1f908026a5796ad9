package Dp4;

/**
 * A token of a scanned source.
 */
public class Token {
}
