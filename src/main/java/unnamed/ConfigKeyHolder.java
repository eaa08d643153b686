package unnamed;

/**
 * A semantics key, and the keys the settings items write: KEY the toggle state, keyLabel the text
 * label, keyAccessibility how changes are announced, keyEnabled the enabled amount.
 */
public final class ConfigKeyHolder {
    public static final ConfigKeyHolder KEY = new ConfigKeyHolder("ToggleableState");
    public static final AccessibilityKey keyLabel = new AccessibilityKey("Text");
    public static final AccessibilityKey keyAccessibility = new AccessibilityKey("LiveRegion");
    public static final AccessibilityKey keyEnabled = new AccessibilityKey("Enabled");

    public final String name;

    public ConfigKeyHolder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ConfigKeyHolder: " + name;
    }
}
