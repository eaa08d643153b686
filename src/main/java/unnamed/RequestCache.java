package unnamed;

/** Stand-in for the ads SDK's cache of ad responses; no ad is ever loaded, so it stays empty. */
public class RequestCache {
}
