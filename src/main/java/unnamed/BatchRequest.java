package unnamed;

/**
 * One request of a batch sent together; validate checks it is complete (has its path) before
 * it goes into a batch.
 */
public class BatchRequest {
    public final String path;

    public BatchRequest(String path) {
        this.path = path;
    }

    public void validate() {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("A batch request needs a path");
        }
    }
}
