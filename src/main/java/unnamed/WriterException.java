package unnamed;

/**
 * Thrown when a text cannot be encoded as a code, for example when it is too long for the
 * largest QR version.
 */
public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
