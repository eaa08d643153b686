package unnamed;

/** Compose stand-in: collects the prefetch requests a lazy layout makes. */
public final class PrefetchCollector {
    public final Object callback;

    public PrefetchCollector(Object callback) {
        this.callback = callback;
    }
}
