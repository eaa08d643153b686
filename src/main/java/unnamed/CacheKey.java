package unnamed;

/** The key under which a span of media data is cached. */
public interface CacheKey {
}
