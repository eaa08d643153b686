package unnamed;

/** JSON that can't be read as the value asked for. */
public class JsonReadException extends RuntimeException {
    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
