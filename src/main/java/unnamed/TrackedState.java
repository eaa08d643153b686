package unnamed;

/** A state value that snapshots track: a snapshot records each one written inside it. */
public interface TrackedState {
}
