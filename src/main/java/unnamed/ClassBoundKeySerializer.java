package unnamed;

/** Serializes keys of one class with its function. */
public final class ClassBoundKeySerializer {
    public final Class keyClass;
    public final CollectionPredicate function;

    public ClassBoundKeySerializer(Class keyClass, CollectionPredicate function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
