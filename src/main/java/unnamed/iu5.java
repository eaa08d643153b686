package unnamed;

/**
 * The pool of unused buffer segments: a keeps a segment that no buffer holds any more, up to 64
 * KiB in all, and b hands one out again, empty, or a new one when the pool is empty.
 */
public final class iu5 {
    private static final int MAX_SEGMENTS = 8;
    private static fu5 next;
    private static int count;

    private iu5() {
    }

    public static void a(fu5 segment) {
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        synchronized (iu5.class) {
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

    public static fu5 b() {
        synchronized (iu5.class) {
            fu5 segment = next;
            if (segment == null) {
                return new fu5();
            }
            next = segment.f;
            segment.f = null;
            count--;
            return segment;
        }
    }
}
