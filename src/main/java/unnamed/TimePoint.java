package unnamed;

/**
 * A point of a media stream: its time in microseconds (value is the same time) and its byte
 * position in the stream. START is the stream's start. Two times are taken as the same when they
 * lie within TOLERANCE_US of each other.
 */
public final class TimePoint {
    public static final TimePoint START = new TimePoint(0L, 0L);
    public static final long TOLERANCE_US = 1000L;

    public final long timeUs;
    public final long position;
    public final long value;

    public TimePoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
        this.value = timeUs;
    }

    public TimePoint(long timeUs) {
        this(timeUs, 0L);
    }

    public static boolean withinTolerance(long a, long b) {
        return Math.abs(a - b) <= TOLERANCE_US;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
