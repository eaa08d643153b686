package unnamed;

/** Kind 2: the settings handle of a holder, reaching back to it. */
public final class ConfigHolder3 {
    public final Object holder;
    public final byte kind;

    public ConfigHolder3(Holder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
