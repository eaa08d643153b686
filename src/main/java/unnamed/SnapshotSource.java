package unnamed;

/**
 * A source of metric snapshots that app metrics are filled from.
 */
public interface SnapshotSource {
}
