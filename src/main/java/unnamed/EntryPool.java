package unnamed;

/** A fixed number of reusable entries. */
public final class EntryPool {
    public final PoolEntry[] entries;

    public EntryPool(PoolEntry[] entries) {
        this.entries = entries;
    }
}
