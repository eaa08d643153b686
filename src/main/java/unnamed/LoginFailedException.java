package unnamed;

/** A login that the FTP server turns down. */
public final class LoginFailedException extends Exception {
    public LoginFailedException() {
        super("Authentication failed");
    }
}
