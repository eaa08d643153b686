package unnamed;

/** Compose stand-in: sets a value of a state, of a kind. */
public final class StateSetter {
    public final byte kind;

    public StateSetter(byte kind) {
        this.kind = kind;
    }
}
