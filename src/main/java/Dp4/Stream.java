package Dp4;

/**
 * A file or console stream.
 */
public interface Stream {

    public void WriteStr(String s);

    /**
     * Depot4.main never closes the console stream.
     */
    public void Close();
}
