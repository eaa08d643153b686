package unnamed;

/** Gives the position, packed as two floats, for a pair of values at a time and in a layout direction. */
public interface TimestampReader {
    long readTimestamp(TimestampPair presentationTimestamp, long rtpTimestamp, Options playerId, long presentationTimeUs);
}
