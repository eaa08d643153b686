package unnamed;

/** Fails for a value that no branch of a switch expects. */
public final class ExtractorLogger {
    private ExtractorLogger() {
    }

    public static void throwInternalError() {
        throw new IllegalStateException("Unexpected value");
    }
}
