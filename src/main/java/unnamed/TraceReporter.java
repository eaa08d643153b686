package unnamed;

/** Where finished traces are reported. */
public interface TraceReporter {

    void report(TraceSpan span);
}
