package unnamed;

/** The FTP server's users: who may log in, and the account a login gets. */
public interface AccountStore {
    FtpAccount authenticate(LoginRequest request) throws LoginFailedException;

    boolean isUser(String name);

    /** The account of a known user, or null. */
    FtpAccount findSession(String name);

    /** Whether name is the configured user, who may use the server-wide SITE commands. */
    boolean isAdmin(String name);
}
