package unnamed;

/** A set of default options that components share; the byte tells which defaults it stands for. */
public final class OptionProvider {
    public final byte kind;

    public OptionProvider(byte kind) {
        this.kind = kind;
    }
}
