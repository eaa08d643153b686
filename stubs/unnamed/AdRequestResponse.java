package unnamed;

/** Stand-in for a renamed ads class: the response of an ad request. */
public final class AdRequestResponse {
}
