package unnamed;

/** Rollouts could not be read from the config. */
public class RolloutsException extends Exception {
    public RolloutsException(String message, Throwable cause) {
        super(message, cause);
    }
}
