/*
 * Base for producers over a FlowSource that exposes itself as a suspending ProducerFlow and treats
 * a DataState as skippable when it is unavailable, not ready or forced.
 */
package unnamed;

public abstract class AbstractFlowProducer implements FlowProducer {
    public final FlowSource source;

    public AbstractFlowProducer(FlowSource flowSource) {
        this.source = flowSource;
    }

    @Override // unnamed.FlowProducer
    public final ProducerFlow toFlowProducer(FlowParams flowParams) {
        // flowParams is ignored, so every call builds a new flow with an empty context.
        return new ProducerFlow(new SuspendBlock(this, null, (byte) 4), EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
    }

    public int getBufferCapacity() {
        return 7;
    }

    public boolean isSkippable(Object obj) {
        DataState state = (DataState) obj;
        return !state.available || !state.ready || state.forced;
    }
}
