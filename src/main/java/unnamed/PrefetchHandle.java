package unnamed;

/** A started prefetch, by its prefetcher. */
public final class PrefetchHandle {
    public final Prefetcher prefetcher;

    public PrefetchHandle(Prefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }
}
