package unnamed;

/** Makes a composable lambda of a block, under its key: the block itself is the lambda. */
public final class ComposableLambdaHelper {
    private ComposableLambdaHelper() {
    }

    public static Object create(int key, Object block, ComposeScope composer) {
        return block;
    }
}
