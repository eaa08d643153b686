package unnamed;

/** A logger: a(message, args) logs the message with its arguments. */
public interface MessageLogger {
    void a(String message, Object[] args);
}
