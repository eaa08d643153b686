package unnamed;

/** Makes composable lambdas: the block known by its group key. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The lambda, kept in the composition's slots so that a recomposition reuses it. */
    public static Callback3 remember(int key, Object block, ComposerImpl composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerImpl.EMPTY || ((Callback3) remembered).block != block) {
            remembered = new Callback3(key, true, block);
            composer.updateRememberedValue(remembered);
        }
        return (Callback3) remembered;
    }

    public static Callback3 create(int key, Object block, ComposeScope composer) {
        return new Callback3(key, true, block);
    }
}
