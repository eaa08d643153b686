package unnamed;

/** Fails a parse with a message naming what was found. */
public final class ParseErrors {

    private ParseErrors() {
    }

    /** Always throws; callers still end their own code path. */
    public static void fail(char found, String message) {
        throw new IllegalArgumentException(message + found);
    }
}
