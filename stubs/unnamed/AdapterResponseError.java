package unnamed;

/** Stand-in for a renamed ads class: the error that an adapter answered with. */
public final class AdapterResponseError {
}
