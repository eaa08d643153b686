package unnamed;

/**
 * A source of metric snapshots that app metrics are filled from.
 */
public interface SnapshotSource {
    /** Puts the current snapshot's values into values, by key. */
    void fillInto(android.util.LongSparseArray values);
}
