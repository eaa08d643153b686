package unnamed;

/** Logs the lines of one session. */
public interface SessionLogger {
    void log(String line);
}
