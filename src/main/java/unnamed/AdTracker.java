package unnamed;

/** Tracks shown ads. Part of the ads stand-in, which shows none. */
public final class AdTracker {
}
