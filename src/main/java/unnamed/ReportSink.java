package unnamed;

/** Where a web page's error reports go: pairs of keys and values after the event name. */
public interface ReportSink {
    void log(String event, String key1, String value1, String key2, String value2);
}
