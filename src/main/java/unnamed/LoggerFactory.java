package unnamed;

/** Makes the named loggers, through SLF4J. */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger5 getLogger(String name) {
        return new Logger5(org.slf4j.LoggerFactory.getLogger(name));
    }
}
