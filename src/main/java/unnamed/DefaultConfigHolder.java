/*
 * Exposes ConfigPreset.DEFAULT as one static constant shared by callers.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final ConfigPreset DEFAULT_CONFIG = ConfigPreset.DEFAULT;
}
