package Dp4;

/**
 * A method performed for each element of a target (tNodeP.alltNodes).
 */
public interface Target {

    /**
     * Called for each element of the chain that is walked.
     */
    public void Handler(tNode tnd);
}
