/*
 * Adds a packed presentation timestamp, the current clock reading and a converted presentation
 * time into one packed sum. The last clock reading used is kept in lastTimestamp and reused when
 * the clock gives the unspecified marker.
 */
package unnamed;

public final class TimestampSource implements TimestampReader {

    public final SourceClock sourceClock;
    public final Clock clock;
    public long lastTimestamp;



    public TimestampSource(SourceClock sourceClock, Clock clock) {
        this.sourceClock = sourceClock;
        this.clock = clock;
        lastTimestamp = 0;
    }



    @Override
    public final long readTimestamp(
            TimestampPair presentationTimestamp,
            long rtpTimestamp,
            Options playerId,
            long presentationTimeUs)
    {
        long now = clock.now();
        // an unspecified value falls back to the last known timestamp
        long timestamp = (0x7fffffff7fffffffL & now) == 9205357640488583168L ? lastTimestamp : now;
        lastTimestamp = timestamp;
        long pts = sourceClock.convert(presentationTimeUs, 0L, playerId);
        // The two words are joined as high shifted left 32 OR low, with low masked to stop sign
        // extension; for example high 1 and low -1 give 0x1FFFFFFFF.
        return PackedValues.add(PackedValues.add(presentationTimestamp.low & 0xffffffffL | (long) presentationTimestamp.high << 32, ValueConversions.toPacked(timestamp)), pts);
    }
}
