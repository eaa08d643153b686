package unnamed;

/** Work that refreshes the launcher's caches once the main screen has started. */
public interface CacheRefresher {
    void refresh();
}
