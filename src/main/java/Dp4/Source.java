package Dp4;

/**
 * An input source: its text and the position read next.
 */
public class Source {

    String text;

    /**
     * Index into text of the next character; text length means the end.
     */
    int pos = 0;

    public Source(String text) {
        this.text = text;
    }

    /** Logs the position for the next message of OP. */

    public void LogPos() {
        // The trailing blank separates the position from the message text.
        OP.pos = getPositionString() + " ";
    }

    /** Returns the position read next. */

    public SourcePos GetPos() {
        return new SourcePos(this, pos);
    }

    public String getPositionString() {
        return GetPos().toString();
    }
}
