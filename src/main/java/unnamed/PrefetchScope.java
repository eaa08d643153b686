package unnamed;

/** Compose stand-in: the scope of a lazy layout that prefetches items. */
public final class PrefetchScope {
}
