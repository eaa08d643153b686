package unnamed;

/** The content of a list's footer item, shown while more items load; it draws nothing of its own. */
public final class FooterItemLambda implements ComposableContent {
    public final byte kind;

    public FooterItemLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        return KotlinUnit.a;
    }
}
