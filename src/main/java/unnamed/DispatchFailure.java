package unnamed;

/** Thrown when a dispatcher fails to take a block; cause is what it failed with. */
public final class DispatchFailure extends RuntimeException {
    public final Throwable cause;

    public DispatchFailure(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
