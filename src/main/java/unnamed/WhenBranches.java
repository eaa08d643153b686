package unnamed;

/** A when-expression that no branch matched. */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void noMatch() {
        throw new IllegalStateException("No branch of the when expression matched");
    }
}
