package unnamed;

/** Carries a checked exception out of code that may only throw unchecked ones. */
public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
