/*
 * Continuation frame for IntRangeHolder.suspend. resumeWith stores the incoming result, sets the
 * top bit of resultLabel and calls suspend again with this same frame.
 */
package unnamed;

public final class SuspendStep extends ContinuationBase {
    public SuspendSource source;
    public SuspendTarget destination;
    public Object result;
    public int resultLabel;
    public final IntRangeHolder owner;

    public SuspendStep(IntRangeHolder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public Object resumeWith(Object input) {
        result = input;
        resultLabel |= 0x80000000;
        return owner.suspend(null, null, this);
    }
}
