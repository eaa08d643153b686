package unnamed;

/** A state that the code does not expect; kind tells which. */
public final class AppException extends IllegalStateException {
    public final byte kind;

    public AppException(byte kind) {
        super("Unexpected state " + kind);
        this.kind = kind;
    }
}
