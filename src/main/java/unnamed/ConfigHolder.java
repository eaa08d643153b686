package unnamed;

public final class ConfigHolder {
    public final ConfigValues config;

    public ConfigHolder(ConfigValues configValues) {
        this.config = configValues;
    }
}
