package unnamed;

/** A login that the user store refused. */
public class AuthenticationFailure extends Exception {
    public AuthenticationFailure(String message) {
        super(message);
    }
}
