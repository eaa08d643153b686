package unnamed;

/**
 * A flow that runs its block over a source flow through a buffer: the context it runs in, the
 * buffer capacity (-2 for the default) and what a full buffer does.
 */
public final class BufferedFlowSource {

    public final CollectBlock block;
    public final FlowSource source;
    public final EmptyContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public BufferedFlowSource(CollectBlock block, FlowSource source, EmptyContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.block = block;
        this.source = source;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /**
     * Collects the source: its latest value goes through the block's collector, whose result is
     * emitted to collector unless the block suspended.
     */
    public Object collect(DiscardingCollector collector, Object continuation) {
        Object result = block.collector.invoke(source.value, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return collector.emit(result, continuation);
    }
}
