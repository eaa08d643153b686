package unnamed;

/** Thrown back by a response listener that can't handle a failed request. */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }
}
