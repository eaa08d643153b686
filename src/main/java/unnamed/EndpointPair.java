package unnamed;

/**
 * Both fields are final, and the constructor accepts null for either. As an animation's
 * converter, first turns a value into its vector (toVector) and second a vector back into the
 * value (fromVector).
 */
public final class EndpointPair {
    public final CollectionPredicate first;
    public final CollectionPredicate second;
    public final java.util.function.Function<Object, Object> toVector;
    public final java.util.function.Function<Object, Object> fromVector;

    public EndpointPair(CollectionPredicate collectionPredicate1, CollectionPredicate collectionPredicate2) {
        this.first = collectionPredicate1;
        this.second = collectionPredicate2;
        this.toVector = value -> first.invoke(value);
        this.fromVector = vector -> second.invoke(vector);
    }
}
