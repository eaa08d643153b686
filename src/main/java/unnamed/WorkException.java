package unnamed;

/**
 * Wraps whatever a work callback threw.
 */
public class WorkException extends RuntimeException {
    public WorkException(Throwable cause) {
        super(cause);
    }
}
