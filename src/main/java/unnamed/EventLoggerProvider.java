package unnamed;

/** Gives a new usage event to fill in and send. */
public interface EventLoggerProvider {
    ParseResult get();
}
