package unnamed;

/**
 * Loads an ad web view's content.
 */
public interface WebLoader {

    /** Stops a load in progress. */
    void stop();
}
