package unnamed;

/** Sets up the runtime once per class loader; later calls find it ready. */
public final class RuntimeSetup {
    private static boolean ready;

    private RuntimeSetup() {
    }

    public static synchronized void ensureReady() {
        if (ready) {
            return;
        }
        ready = true;
    }
}
