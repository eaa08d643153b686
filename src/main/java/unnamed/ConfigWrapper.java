package unnamed;

import java.util.HashSet;

/** Reads a config source's settings once into config; with copyArgs the keys are copied rather than shared. */
public final class ConfigWrapper {
    public final ConfigData config;

    public ConfigWrapper(ConfigSource source, boolean copyArgs) {
        this.config = new ConfigData(source.getLimit(), source.isVisible(), source.isEnabled(),
                copyArgs ? new HashSet(source.getKeys()) : source.getKeys());
    }
}
