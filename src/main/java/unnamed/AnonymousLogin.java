package unnamed;

/** A login as the user "anonymous". */
public final class AnonymousLogin implements LoginRequest {
}
