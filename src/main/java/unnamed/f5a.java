package unnamed;

/** A shared marker object; kind tells which one it is. */
public final class f5a {
    public final byte kind;

    public f5a(byte kind) {
        this.kind = kind;
    }
}
