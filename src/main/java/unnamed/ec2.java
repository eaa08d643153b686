package unnamed;

/** The FTP server's configuration can't be used, e.g. its messages could not be loaded. */
public class ec2 extends RuntimeException {
    public ec2(String message) {
        super(message);
    }

    public ec2(String message, Exception cause) {
        super(message, cause);
    }
}
