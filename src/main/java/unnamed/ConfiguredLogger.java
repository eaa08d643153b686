package unnamed;

/** An ad session's event logger together with the session's configuration. */
public final class ConfiguredLogger {
    public final LoggerWrapper wrapper;
    public final SessionConfig config;

    public ConfiguredLogger(LoggerWrapper wrapper, SessionConfig config) {
        this.wrapper = wrapper;
        this.config = config;
    }
}
