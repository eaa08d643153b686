package unnamed;

/** Null-safe equality and the error for a late-initialised field read too early. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void o(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
