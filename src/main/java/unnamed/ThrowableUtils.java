package unnamed;

/** Closing a resource after a failure without losing the failure. */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Closes the resource; a failure to close is added to the first failure, or thrown when there was none. */
    public static void closeSuppressed(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw CloseUtil.<RuntimeException>sneaky(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
