package unnamed;

/**
 * A flow whose values a producer block sends into a buffered channel: the block, the context it
 * runs in, the buffer's capacity (-2 for the default) and what a full buffer does.
 */
public final class ProducerFlow {
    public final SuspendBlock block;
    public final Object context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public ProducerFlow(SuspendBlock block, Object context, int capacity, OverflowPolicy onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
