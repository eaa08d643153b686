package unnamed;

import org.slf4j.Logger;

/** A named logger; it hands each line on to SLF4J. debugFormat takes the argument first. */
public final class Logger5 implements java.io.Serializable {
    public final Logger logger;

    public Logger5(Logger logger) {
        this.logger = logger;
    }

    public void trace(String message) {
        logger.trace(message);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    /** Logs format at debug level with its one {} replaced by argument. */
    public void debugFormat(Object argument, String format) {
        logger.debug(format, argument);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable cause) {
        logger.error(message, cause);
    }
}
