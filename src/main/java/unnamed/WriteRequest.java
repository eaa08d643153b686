package unnamed;

/** A message to write to a connection: as the filters left it (message) and as first written. */
public final class WriteRequest {
    public final Object original;
    public Object message;

    public WriteRequest(Object original) {
        this.original = original;
        this.message = original;
    }
}
