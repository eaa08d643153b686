package unnamed;

/**
 * A value held for later reads, as a mutable state of composed content (the same as
 * SnapshotMutableStateImpl): made with its first value and the policy that tells when a new
 * value counts as a change.
 */
public class Lazy extends SnapshotMutableStateImpl {
    public Lazy(Object value, Object policy) {
        super(value, policy);
    }
}
