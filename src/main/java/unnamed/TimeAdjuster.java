package unnamed;

/** Turns a stream's timestamps (90 kHz) into microseconds from its first one. */
public final class TimeAdjuster {
    public long firstTimestamp = -1;

    public long adjust(long timestamp90k) {
        if (firstTimestamp < 0) {
            firstTimestamp = timestamp90k;
        }
        return (timestamp90k - firstTimestamp) * 1000000L / 90000L;
    }
}
