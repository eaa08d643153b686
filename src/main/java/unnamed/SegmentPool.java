package unnamed;

/**
 * The pool of unused buffer segments: a keeps a segment that no buffer holds any more, up to 64
 * KiB in all, and b hands one out again, empty, or a new one when the pool is empty.
 */
public final class SegmentPool {
    private static final int MAX_SEGMENTS = 8;
    private static RingSegment next;
    private static int count;

    private SegmentPool() {
    }

    public static void a(RingSegment segment) {
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        synchronized (SegmentPool.class) {
            if (count >= MAX_SEGMENTS) {
                return;
            }
            segment.b = 0;
            segment.c = 0;
            segment.f = next;
            next = segment;
            count++;
        }
    }

    public static RingSegment b() {
        synchronized (SegmentPool.class) {
            RingSegment segment = next;
            if (segment == null) {
                return new RingSegment();
            }
            next = segment.f;
            segment.f = null;
            count--;
            return segment;
        }
    }
}
