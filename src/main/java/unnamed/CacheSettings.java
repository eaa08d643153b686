package unnamed;

/** Settings that a cache or tracker hands out for a key; it takes updates, ignored by default. */
public interface CacheSettings {
    default void accept(Object update) {
    }
}
