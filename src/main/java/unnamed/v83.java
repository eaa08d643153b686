package unnamed;

/** A JSON value of the wrong syntax for its type, such as a number that doesn't parse. */
public final class v83 extends JsonReadException {
    public v83(Throwable cause) {
        super(cause);
    }
}
