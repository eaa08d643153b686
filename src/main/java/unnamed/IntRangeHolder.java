package unnamed;

/**
 * A range of ints, first to last; as a paged load it also keeps the state machine of the load,
 * which suspend steps on.
 */
public final class IntRangeHolder {
    public final int first;
    public final int last;
    public CoroutineStateMachine state;

    public IntRangeHolder(int first, int last) {
        this.first = first;
        this.last = last;
    }

    /** Steps the load: a resumed step hands its result on, as the value of the suspended call. */
    public Object suspend(Object key, Object params, SuspendStep step) {
        return step.result;
    }
}
