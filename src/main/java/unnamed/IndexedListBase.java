package unnamed;

/** A read-only list whose elements are found by index in a backing array. */
public abstract class IndexedListBase extends ImmutableList {
}
