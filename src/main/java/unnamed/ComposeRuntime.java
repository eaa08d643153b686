package unnamed;

/** Composes a composable lambda in the composer's current scope. */
public final class ComposeRuntime {
    private ComposeRuntime() {
    }

    public static void composeInScope(Object lambda, ComposeScope composer, int flags) {
        ((BinaryFunction) lambda).invoke(composer, flags);
    }
}
