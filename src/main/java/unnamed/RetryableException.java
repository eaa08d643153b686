package unnamed;

/**
 * A failure worth retrying later, such as a fetch refused for now.
 */
public class RetryableException extends Exception {
    public RetryableException(String message) {
        super(message);
    }
}
