package unnamed;

/** Records timed events by code: a latency with its value, or a plain duration. */
public interface EventRecorder {
    void recordEvent(int eventCode, long elapsedMillis, Object extra, Object extra2, String value);

    void recordTiming(int eventCode, long elapsedMillis);
}
