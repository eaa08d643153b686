package unnamed;

/** Raises the errors of a layout whose input breaks its rules. */
public final class LayoutErrors {
    private LayoutErrors() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
