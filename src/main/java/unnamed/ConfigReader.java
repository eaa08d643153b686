package unnamed;

/**
 * Holds one value for a reader that kind names: a config source, a response body's bytes or a
 * private key's value.
 */
public final class ConfigReader {
    public final Object primary;
    public final byte kind;

    public ConfigReader(Object primary, byte kind) {
        this.primary = primary;
        this.kind = kind;
    }
}
