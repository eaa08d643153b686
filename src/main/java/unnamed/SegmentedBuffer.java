package unnamed;

/** A byte buffer held as a ring of segments: E is the head segment, F the number of bytes held. */
public final class SegmentedBuffer {
    public RingSegment E;
    public long F;

    /** A segment at the tail with room for at least minCapacity more bytes, added when needed. */
    public RingSegment R(int minCapacity) {
        if (minCapacity < 1 || minCapacity > RingSegment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (E == null) {
            RingSegment segment = SegmentPool.b();
            segment.f = segment;
            segment.g = segment;
            E = segment;
            return segment;
        }
        RingSegment tail = E.g;
        if (tail.c + minCapacity > RingSegment.SIZE) {
            tail = tail.push(SegmentPool.b());
        }
        return tail;
    }

    /** Drops byteCount bytes from the front. */
    public void P(long byteCount) {
        while (byteCount > 0) {
            if (E == null) {
                throw new IllegalStateException("buffer exhausted");
            }
            int count = (int) Math.min(byteCount, E.c - E.b);
            F -= count;
            byteCount -= count;
            E.b += count;
            if (E.b == E.c) {
                E = E.a();
            }
        }
    }
}
