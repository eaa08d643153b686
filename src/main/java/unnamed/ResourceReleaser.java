package unnamed;

/**
 * Releases a resource once the work holding it is done.
 */
public interface ResourceReleaser {
    void release();
}
