/*
 * A two-argument step that, when run, updates a StateHolder's store with its current value, a
 * fixed delay and the value 1. k builds a fresh instance tied to the given continuation, stores
 * the holder in value and runs q at once.
 */
package unnamed;

public final class ParkoutStateCollector extends FlowState
        implements BinaryFunction {
    public Object value;
    /**
     * Passed on to the store update together with its current value.
     */
    public final long delayMillis;

    public ParkoutStateCollector(long j, ResumeWithContinuation continuation) {
        super(2, continuation);
        this.delayMillis = j;
    }

    @Override
    public final ResumeWithContinuation o(ResumeWithContinuation continuation, Object obj) {
        ParkoutStateCollector parkoutAnimCollector =
        new ParkoutStateCollector(this.delayMillis, continuation);
        parkoutAnimCollector.value = obj;
        return parkoutAnimCollector;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // The first argument must be a StateHolder, and the second must be a continuation.
        StateHolder collector = (StateHolder) obj;
        ParkoutStateCollector parkoutAnimCollector =
        (ParkoutStateCollector) o((ResumeWithContinuation) obj2, collector);
        KotlinUnit unit = KotlinUnit.a;
        parkoutAnimCollector.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        // A failed input is rethrown before the store is touched.
        ResultKt.throwOnFailure(obj);
        StateStore s = ((StateHolder) this.value).store;
        s.update(s.current, this.delayMillis, 1);
        return KotlinUnit.a;
    }
}
