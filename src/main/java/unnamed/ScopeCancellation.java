package unnamed;

/** Cancels a scope and everything running in it. */
public final class ScopeCancellation {
    private ScopeCancellation() {
    }

    public static void b(CancellableScope scope, Object cause) {
        scope.cancelled = true;
    }
}
