package unnamed;

/** A file of an FTP session's file view could not be reached. */
public final class FtpFileException extends RuntimeException {
    public FtpFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
