package unnamed;

/** An ad that has finished loading. */
public final class LoadedAd {
}
