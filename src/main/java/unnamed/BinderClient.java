package unnamed;

/** A client that talks to a bound service through its binder. */
public class BinderClient {
}
