package unnamed;

/** The registry of the states that snapshots write to. */
public class SnapshotRegistry {
}
