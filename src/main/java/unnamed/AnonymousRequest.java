package unnamed;

/** An anonymous login. */
public final class AnonymousRequest implements AuthenticationRequest {
}
