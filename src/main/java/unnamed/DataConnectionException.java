package unnamed;

/** A data connection of an FTP session could not be opened. */
public final class DataConnectionException extends Exception {
    public DataConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
