/*
 * One shared empty list, so callers needn't allocate their own.
 */
package unnamed;

/** Shared read-only lists. */
public final class ReadOnlyLists {
    private ReadOnlyLists() {
    }

    public static final ReadOnlyList EMPTY = new ReadOnlyList();
}
