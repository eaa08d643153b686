package unnamed;

/** Hands an ad session's events to its event logger. */
public final class LoggerWrapper {
    public final EventLogger logger;

    public LoggerWrapper(EventLogger logger) {
        this.logger = logger;
    }
}
