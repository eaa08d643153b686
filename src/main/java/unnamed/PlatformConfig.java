package unnamed;

/** A config made of its defaults and the value the platform reported (WorkDbHelper). */
public final class PlatformConfig {
    public final ConfigDefaults defaults;
    public final PlatformValue value;

    public PlatformConfig(ConfigDefaults defaults, PlatformValue value) {
        this.defaults = defaults;
        this.value = value;
    }
}
