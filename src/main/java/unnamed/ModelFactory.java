package unnamed;

/** Makes the view model of a screen; kind 2 makes the pool of recycled objects. */
public final class ModelFactory {
    public final byte kind;

    public ModelFactory(byte kind) {
        this.kind = kind;
    }

    public CloseableRegistry create(Class modelClass) {
        return new RecycledPool();
    }
}
