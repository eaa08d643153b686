package unnamed;

/**
 * The id of the current snapshot scope: the calling thread's, so a snapshot made on one thread
 * is not reused on another.
 */
public final class SnapshotIdSource {

    private SnapshotIdSource() {
    }

    public static long currentId() {
        return Thread.currentThread().getId();
    }
}
