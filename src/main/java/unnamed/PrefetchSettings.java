package unnamed;

/** Compose stand-in: how a lazy layout prefetches items ahead of scrolling. */
public final class PrefetchSettings {
}
