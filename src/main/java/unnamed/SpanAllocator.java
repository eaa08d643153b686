package unnamed;

/** Lends out memory blocks and takes them back. */
public interface SpanAllocator {
    CacheSpan acquire();

    void release(CacheSpan span);

    void removeAll(CacheSpanNode spans);

    /** Lets go of blocks that are not lent out. */
    void flush();
}
