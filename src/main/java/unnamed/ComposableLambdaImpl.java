package unnamed;

/**
 * A composable function kept as a value: the content (block) under the key that identifies it in
 * the composition; tracked ones are recomposed when what they read changes.
 */
public final class ComposableLambdaImpl {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }
}
