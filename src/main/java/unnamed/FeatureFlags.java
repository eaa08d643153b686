package unnamed;

/** Feature switches of the ads code; none is switched on here. */
public final class FeatureFlags {

    /** Whether an ad load first asks for its cache key; off, so each load builds its result at once. */
    public static final FlagDef CACHE_LOOKUP = new FlagDef("gads:cache_lookup:enabled", Boolean.FALSE);

    private FeatureFlags() {
    }
}
