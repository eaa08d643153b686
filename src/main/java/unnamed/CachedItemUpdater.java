package unnamed;

/** Writes an edited store item back into the cached store pages. */
public interface CachedItemUpdater {
    void updateCachedItem(Object item);
}
