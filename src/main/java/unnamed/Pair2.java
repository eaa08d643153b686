package unnamed;

/**
 * Pairs an EntryKey with its value. Both are fixed at construction.
 */
public final class Pair2 {
    public final EntryKey first;
    public final Object second;

    public Pair2(EntryKey key, Object base) {
        this.first = key;
        this.second = base;
    }
}
