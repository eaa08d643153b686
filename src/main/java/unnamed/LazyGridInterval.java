package unnamed;

/** A run of grid items: the functions of an index that give each item's key, span and content type, and its content. */
public final class LazyGridInterval {
    public final CollectionPredicate key;
    public final CollectionPredicate span;
    public final CollectionPredicate type;
    public final ComposableLambdaImpl item;

    public LazyGridInterval(CollectionPredicate key, CollectionPredicate span, CollectionPredicate type, ComposableLambdaImpl item) {
        this.key = key;
        this.span = span;
        this.type = type;
        this.item = item;
    }
}
