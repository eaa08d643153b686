package unnamed;

/** Starts traces of timed work, by type. */
public interface TraceFactory {
    Trace2 newTrace(int type);
}
