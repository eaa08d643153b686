package unnamed;

/** A JSON value of the wrong syntax for its type, such as a number that doesn't parse. */
public final class JsonSyntaxException extends JsonReadException {
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
