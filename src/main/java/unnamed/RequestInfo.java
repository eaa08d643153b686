package unnamed;

/** What is known of an answered HTTP request, handed over with its body and headers. */
public final class RequestInfo {
}
