package unnamed;

/** The default message resource's marker (kind 0). */
public final class my0 {
    public final byte kind;

    public my0(byte kind) {
        this.kind = kind;
    }
}
