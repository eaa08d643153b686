package unnamed;

/** A login by user name and password. */
public final class UsernamePasswordRequest implements AuthenticationRequest {
    public final String username;
    public final String password;

    public UsernamePasswordRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
