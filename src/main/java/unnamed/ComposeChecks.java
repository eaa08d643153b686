package unnamed;

/** Failed checks of the composition's own rules. */
public final class ComposeChecks {
    private ComposeChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
