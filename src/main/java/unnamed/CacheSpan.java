package unnamed;

/** A block of memory lent out by an allocator: the array and where the block starts in it. */
public final class CacheSpan {
    public final byte[] data;
    public final int offset;

    public CacheSpan(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
