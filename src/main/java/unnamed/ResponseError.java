package unnamed;

/** A failed HTTP request's error. */
public class ResponseError extends Exception {
    public ResponseError(String message) {
        super(message);
    }
}
