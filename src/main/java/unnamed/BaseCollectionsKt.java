package unnamed;

/** The base of the collection helpers and map views. */
public abstract class BaseCollectionsKt {
}
