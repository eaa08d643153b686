package unnamed;

/** The alternate message resource's marker (kind 6). */
public final class q8 {
    public final byte kind;

    public q8(byte kind) {
        this.kind = kind;
    }
}
