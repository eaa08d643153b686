package unnamed;

/**
 * One segment of a byte buffer: a = the bytes, b = the first readable byte, c = the first
 * writable byte; f and g link it to the next and previous segments of its ring.
 */
public final class RingSegment {
    public static final int SIZE = 8192;

    public final byte[] a;
    public int b;
    public int c;
    public RingSegment f;
    public RingSegment g;

    public RingSegment() {
        this.a = new byte[SIZE];
    }

    /** Unlinks this segment from its ring and returns the next one, or null when it was alone. */
    public RingSegment a() {
        RingSegment next = f != this ? f : null;
        g.f = f;
        f.g = g;
        f = null;
        g = null;
        return next;
    }

    /** Links segment in after this one and returns it. */
    public RingSegment push(RingSegment segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
