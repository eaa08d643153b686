package unnamed;

/** A failure of a callback, carrying what the callback threw. */
public class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
