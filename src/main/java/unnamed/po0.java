package unnamed;

/**
 * A composable function kept as a value: the content (block) under the key that identifies it in
 * the composition; tracked ones are recomposed when what they read changes.
 */
public final class po0 {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public po0(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }
}
