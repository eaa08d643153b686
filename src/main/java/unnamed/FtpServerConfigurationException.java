package unnamed;

/** The FTP server's configuration can't be used, e.g. its messages could not be loaded. */
public class FtpServerConfigurationException extends RuntimeException {
    public FtpServerConfigurationException(String message) {
        super(message);
    }

    public FtpServerConfigurationException(String message, Exception cause) {
        super(message, cause);
    }
}
