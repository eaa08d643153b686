package unnamed;

/** Makes the primitive of a key. */
public final class PrimitiveConverter {
    /** The primitive of a RawPrimitive key: the transform it holds. */
    public static final CollectionPredicate DEFAULT = key -> ((RawPrimitive) key).primitive;

    private PrimitiveConverter() {
    }
}
