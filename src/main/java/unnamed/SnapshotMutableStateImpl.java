package unnamed;

/**
 * A mutable state of composed content (a MutableState): it holds a value, and policy tells when a new value
 * counts as a change.
 */
public class SnapshotMutableStateImpl extends MutableState {
    public final Object policy;

    public SnapshotMutableStateImpl(Object value, Object policy) {
        super(value);
        this.policy = policy;
    }
}
