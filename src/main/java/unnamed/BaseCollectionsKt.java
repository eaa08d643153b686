package unnamed;

/** The base of the collection helpers and map views. */
public abstract class BaseCollectionsKt {

    /** The collection that this view shows; a collection that wraps none is its own. */
    public Object unwrap() {
        return this;
    }
}
