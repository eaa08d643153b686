package unnamed;

/** The FTP server's users: checks logins and gives each user's account. */
public interface UserStore {
    UserAccount authenticate(AuthenticationRequest authentication) throws AuthenticationFailure;

    UserAccount getUser(String username);

    boolean userExists(String username);
}
