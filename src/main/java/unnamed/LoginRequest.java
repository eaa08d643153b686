package unnamed;

/** What an FTP client logs in with: a user name and password, or anonymously. */
public interface LoginRequest {
}
