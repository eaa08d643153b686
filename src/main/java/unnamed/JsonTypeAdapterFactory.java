package unnamed;

/** The default value factory of a composition local (kind 0): no value is provided by default. */
public final class JsonTypeAdapterFactory implements ValueSupplier2 {
    public final byte kind;

    public JsonTypeAdapterFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
