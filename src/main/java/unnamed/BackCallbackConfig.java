package unnamed;

/** Compose stand-in: a back callback's composition key and the owner of its dispatcher. */
public final class BackCallbackConfig {
    public final long key;
    public final Object owner;

    public BackCallbackConfig(long key, Object owner) {
        this.key = key;
        this.owner = owner;
    }
}
