package unnamed;

/** Records how long an operation took, from a start time on the wall clock. */
public interface TimingListener {
    void recordLatency(int eventCode, long startTimeMillis, String value);

    void recordDuration(int eventCode, long startTimeMillis);
}
