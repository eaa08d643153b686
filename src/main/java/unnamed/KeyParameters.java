package unnamed;

/** An Ed25519 public key: its parameters (flags), its 32 bytes, its output prefix and id. */
public final class KeyParameters extends KeyFormat {
    public final FlagBase flags;
    public final CallbackSource publicKey;
    public final CallbackSource prefix;
    public final Integer id;

    public KeyParameters(FlagBase flags, CallbackSource publicKey, CallbackSource prefix, Integer id) {
        this.flags = flags;
        this.publicKey = publicKey;
        this.prefix = prefix;
        this.id = id;
    }

    @Override
    public FlagBase getParameters() {
        return flags;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public CallbackSource getPrefix() {
        return prefix;
    }
}
