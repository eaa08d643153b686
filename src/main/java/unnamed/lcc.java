package unnamed;

/**
 * One log statement being built: b attaches the cause, l marks it to be logged once only; each
 * returns the statement, and a logs it.
 */
public interface lcc extends MessageLogger {
    lcc b(Throwable cause);

    lcc l();
}
