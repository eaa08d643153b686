package unnamed;

/** The defaults of a platform config, of one kind. */
public final class ConfigDefaults {
    public final byte kind;

    public ConfigDefaults(byte kind) {
        this.kind = kind;
    }
}
