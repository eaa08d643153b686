package unnamed;

/** Loads ads ahead of their use. */
public interface Prefetcher {
}
