package unnamed;

/** A link of a chain of blocks to hand back together: the block and the next link (null at the end). */
public final class CacheSpanNode {
    public Object span;
    public CacheSpanNode next;

    public CacheSpanNode(CacheSpan span, CacheSpanNode next) {
        this.span = span;
        this.next = next;
    }
}
