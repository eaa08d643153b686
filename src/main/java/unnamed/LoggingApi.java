package unnamed;

/**
 * One log statement being built: b attaches the cause, l marks it to be logged once only; each
 * returns the statement, and a logs it.
 */
public interface LoggingApi extends MessageLogger {
    LoggingApi b(Throwable cause);

    LoggingApi l();
}
