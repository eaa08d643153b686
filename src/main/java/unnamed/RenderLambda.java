package unnamed;

/** Composes one item of a lazy list again, with the arguments it was first composed with. */
public final class RenderLambda implements BinaryFunction {
    public final LazyItemProvider provider;
    public final int index;
    public final Object key;
    public final int changedBits;
    public final byte kind;

    public RenderLambda(LazyItemProvider provider, int index, Object key, int changedBits, byte kind) {
        this.provider = provider;
        this.index = index;
        this.key = key;
        this.changedBits = changedBits;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        provider.renderItem(index, key, (ComposeScope) composer, changedBits | 1);
        return Unit.INSTANCE;
    }
}
