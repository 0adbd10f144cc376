package app.pull;

/**
 * Interface for providing a pull subscription mechanism.
 */
public interface PullRequester {
    /**
     * Tries instructing the handler to emit the specified number of items at most.
     *
     * @param numItems the number of items to emit at most.
     */
    void request(long numItems);
}
