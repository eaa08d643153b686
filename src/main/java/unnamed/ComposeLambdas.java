package unnamed;

/** Composable lambdas kept in the composition. */
public final class ComposeLambdas {
    private ComposeLambdas() {
    }

    /** The lambda under its key; groups only mark structure here, so it is the block itself. */
    public static Object composableLambda(int key, Object block, ComposeScope composer) {
        return block;
    }
}
