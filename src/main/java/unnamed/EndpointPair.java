package unnamed;

/**
 * Both fields are final, and the constructor accepts null for either.
 */
public final class EndpointPair {
    public final CollectionPredicate first;
    public final CollectionPredicate second;

    public EndpointPair(CollectionPredicate collectionPredicate1, CollectionPredicate collectionPredicate2) {
        this.first = collectionPredicate1;
        this.second = collectionPredicate2;
    }
}
