package unnamed;

/** What a client gives to log in. */
public interface AuthenticationRequest {
}
