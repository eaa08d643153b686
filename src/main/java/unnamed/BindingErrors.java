package unnamed;

/** Failures of a row's view binding. */
public final class BindingErrors {
    private BindingErrors() {
    }

    /** A required view is missing from the inflated layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
