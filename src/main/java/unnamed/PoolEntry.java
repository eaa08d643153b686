package unnamed;

/** One reusable slot of an entry pool. */
public final class PoolEntry {
}
