package unnamed;

/** Settings of ad requests. Part of the ads stand-in. */
public final class AdSettings {
}
