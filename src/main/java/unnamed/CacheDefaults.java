package unnamed;

/** The settings a cache or tracker starts with: DEFAULT takes updates and does nothing with them. */
public final class CacheDefaults {
    public static final CacheSettings DEFAULT = new CacheSettings() {
    };

    private CacheDefaults() {
    }
}
