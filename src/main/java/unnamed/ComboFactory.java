package unnamed;

/** Provides a store built from the context and store sources. */
public final class ComboFactory {

    public final Object args;
    public final Object contextSource;
    public final Object storeSource;
    public final byte kind;

    public ComboFactory(Object args, Object contextSource, Object storeSource, byte kind) {
        this.args = args;
        this.contextSource = contextSource;
        this.storeSource = storeSource;
        this.kind = kind;
    }
}
