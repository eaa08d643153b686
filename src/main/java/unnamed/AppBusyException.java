package unnamed;

/** A background task failed; the cause is what it threw. */
public final class AppBusyException extends RuntimeException {

    public AppBusyException(Throwable cause) {
        super(cause);
    }
}
