package unnamed;

/** The outcome of a conditional download: FetchSuccess, NotModified or FetchFailure. */
public interface FetchResult {
}
