package unnamed;

/** A key that is a ready transform (primitive) of its own. */
public final class RawPrimitive {
    public final BytePairTransform primitive;

    public RawPrimitive(BytePairTransform primitive) {
        this.primitive = primitive;
    }
}
