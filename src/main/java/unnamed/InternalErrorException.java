package unnamed;

/** An internal error; the tag tells which check raised it. */
public final class InternalErrorException extends RuntimeException {
    public final byte tag;

    public InternalErrorException(String message, byte tag) {
        super(message);
        this.tag = tag;
    }

    public InternalErrorException(byte tag) {
        this.tag = tag;
    }
}
