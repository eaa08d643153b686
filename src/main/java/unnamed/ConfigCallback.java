package unnamed;

/** A measured layout's result with nothing to place; the byte tells which empty layout made it. */
public final class ConfigCallback {
    public final byte kind;
    public final int width;
    public final int height;

    public ConfigCallback(byte kind) {
        this.kind = kind;
        this.width = 0;
        this.height = 0;
    }
}
