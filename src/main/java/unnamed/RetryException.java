package unnamed;

/** A failure that may pass if the request is tried again; code says why. */
public class RetryException extends Exception {
    public final int code;

    public RetryException(int code, String message) {
        super(message);
        this.code = code;
    }
}
