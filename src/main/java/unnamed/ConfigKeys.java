package unnamed;

/**
 * The semantics properties (keys, KEYS and properties are the same list, by position) and the
 * helpers that write a label and a mode into a configuration.
 */
public final class ConfigKeys {
    public static final ConfigProperty[] keys = new ConfigProperty[24];
    public static final ConfigProperty[] KEYS = keys;
    public static final ConfigProperty[] properties = keys;
    /** The key a mode (such as the ime action) is written under. */
    public static final AccessibilityKey keyMode = new AccessibilityKey("Mode");

    static {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new ConfigProperty(i);
        }
    }

    private ConfigKeys() {
    }

    public static void putLabel(ConfigHolder2 holder, String label) {
        holder.set(ConfigKeyHolder.keyLabel, label);
    }

    public static void putMode(ConfigHolder2 holder, int mode) {
        holder.set(keyMode, mode);
    }

    /** Runs the renderer's block (a CollectionPredicate) on the changed scope. */
    public static void assign(Object event, Object renderer) {
        ((CollectionPredicate) renderer).invoke(event);
    }
}
