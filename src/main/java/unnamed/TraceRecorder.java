package unnamed;

/** Records finished traces: the trace kind's index, how long it took (ms) and its error, if any. */
public interface TraceRecorder {
    void record(int index, long durationMs, Throwable error, Object extra);
}
