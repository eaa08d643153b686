package unnamed;

/** A preset of configuration values; DEFAULT is the one used when none is chosen. */
public final class ConfigPreset {
    public static final ConfigPreset DEFAULT = new ConfigPreset();

    private ConfigPreset() {
    }
}
