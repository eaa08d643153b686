package unnamed;

/** Gives the logger of a name. */
public interface LoggerSource {
    SessionLogger getLogger(String name);
}
