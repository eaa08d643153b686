package unnamed;

/** A login with a user name and password. */
public final class PasswordLogin implements LoginRequest {
    public final String userName;
    public final String password;

    public PasswordLogin(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
