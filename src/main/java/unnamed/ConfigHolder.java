package unnamed;

public final class ConfigHolder {
    public final ConfigValues config;
    /** The same values, as the event SDK reads them: primary.name is the app's id. */
    public final ConfigValues primary;

    public ConfigHolder(ConfigValues configValues) {
        this.config = configValues;
        this.primary = configValues;
    }
}
