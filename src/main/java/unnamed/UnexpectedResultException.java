package unnamed;

/** A result of a kind that the code does not handle; code tells which place met it. */
public final class UnexpectedResultException extends IllegalStateException {
    public final int code;

    public UnexpectedResultException(int code) {
        super("Unexpected result (" + code + ")");
        this.code = code;
    }
}
