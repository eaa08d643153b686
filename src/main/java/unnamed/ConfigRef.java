package unnamed;

/** Points to the config pair (a ConfigPair) whose listeners hear of changed keys. */
public final class ConfigRef {
    public final Object pair;

    public ConfigRef(Object pair) {
        this.pair = pair;
    }
}
