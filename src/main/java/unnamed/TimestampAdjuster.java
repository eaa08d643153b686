package unnamed;

/**
 * Turns a stream's timestamps into playback times: the offset added to each (b, microseconds),
 * the last timestamp before the offset (c, Long.MIN_VALUE+1 when none yet) and the time of the
 * first sample (a()).
 */
public final class TimestampAdjuster {
    public static final long UNSET = -9223372036854775807L;

    public long firstSampleTimestampUs;
    public long b = UNSET;
    public long c = UNSET;

    public TimestampAdjuster() {
        this(0L);
    }

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** The first sample's time. */
    public synchronized long a() {
        return firstSampleTimestampUs;
    }
}
