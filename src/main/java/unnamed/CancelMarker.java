package unnamed;

/** The outcome of a cancelled future: whether its thread was to be interrupted, and why. */
public final class CancelMarker {
    public final boolean interrupted;
    public final Throwable cause;

    public CancelMarker(boolean interrupted, Throwable cause) {
        this.interrupted = interrupted;
        this.cause = cause;
    }
}
