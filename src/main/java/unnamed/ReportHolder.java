package unnamed;

/** Holds the sink that reports go to, if any. */
public final class ReportHolder {
    public ReportSink sink;
}
