package unnamed;

/** A flag of the ads SDK's settings: its key and the value used when none is set. */
public final class AdsFlag {
    public final String key;
    public final Object defaultValue;

    public AdsFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
