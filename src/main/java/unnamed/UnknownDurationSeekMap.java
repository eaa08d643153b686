/*
 * Reports itself seekable with a duration of Long.MIN_VALUE + 1. Any seek time becomes one
 * TimePoint paired with 0L, which is returned as both points.
 */
package unnamed;

public final class UnknownDurationSeekMap implements SeekMap {
    @Override // unnamed.SeekMap
    public final SeekPointPair getSeekPoints(long j) {
        TimePoint timePoint = new TimePoint(j, 0L);
        return new SeekPointPair(timePoint, timePoint);
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override // unnamed.SeekMap
    public final boolean isSeekable() {
        return true;
    }
}
