package unnamed;

/** Compose stand-in: the effect that keeps a text field's flag in step with its state. */
public final class FlagEffect {
    public final byte kind;
    public final FlagHolder holder;
    public final Object extra;

    public FlagEffect(FlagHolder holder, Object extra, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.extra = extra;
    }
}
