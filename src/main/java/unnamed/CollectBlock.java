package unnamed;

/** The block a flow's values are collected with, and the continuation it resumes. */
public final class CollectBlock {

    public final BinaryFunction collector;
    public final Object continuation;
    public final byte kind;

    public CollectBlock(BinaryFunction collector, Object continuation, byte kind) {
        this.collector = collector;
        this.continuation = continuation;
        this.kind = kind;
    }
}
