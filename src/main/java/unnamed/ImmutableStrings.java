/*
 * Keeps its own copy of the strings, so later writes to the caller's array don't show through get.
 */
package unnamed;

/** A fixed list of strings. */
public final class ImmutableStrings {
    private final String[] items;
    public final int size;

    public ImmutableStrings(String... items) {
        this.items = items.clone();
        this.size = items.length;
    }

    public String get(int index) {
        return items[index];
    }
}
