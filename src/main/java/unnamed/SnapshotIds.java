package unnamed;

/** The ids that snapshots are given, one after another, under the snapshot system's lock. */
public final class SnapshotIds {
    public static final Object LOCK = Snapshots.lock;
    public static long nextId = 1;

    private SnapshotIds() {
    }
}
