package unnamed;

/** A session logger that drops every line, used when the log file cannot be opened. */
public final class NullLogger implements SessionLogger {
    public static final NullLogger primary = new NullLogger();

    @Override
    public void log(String line) {
    }
}
