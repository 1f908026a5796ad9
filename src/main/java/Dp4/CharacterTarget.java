package Dp4;

/**
 * A target element that stands for characters.
 */
public interface CharacterTarget {

    /**
     * Number of characters the element stands for; a generic strtNode counts 0.
     */
    public long getNoOfCharacters();

    public String getString();
}
