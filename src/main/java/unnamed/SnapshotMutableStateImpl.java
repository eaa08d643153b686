package unnamed;

/**
 * A mutable state of composed content (a wc4): it holds a value, and policy tells when a new value
 * counts as a change.
 */
public class SnapshotMutableStateImpl extends wc4 {
    public final Object policy;

    public SnapshotMutableStateImpl(Object value, Object policy) {
        super(value);
        this.policy = policy;
    }
}
