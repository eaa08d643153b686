package unnamed;

/** The content of one item of a lazy list: composes what the list holds for its index. */
public final class ItemLambda implements BinaryFunction {
    public final LazyItemProvider provider;
    public final int index;
    public final byte kind;

    public ItemLambda(LazyItemProvider provider, int index, byte kind) {
        this.provider = provider;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Object content = provider.itemScope.itemAt(index);
        if (content instanceof BinaryFunction) {
            ((BinaryFunction) content).invoke(composer, changed);
        }
        return Unit.INSTANCE;
    }
}
