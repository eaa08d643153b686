package unnamed;

/** A shared marker object; kind tells which one it is. */
public final class SharedMarker {
    public final byte kind;

    public SharedMarker(byte kind) {
        this.kind = kind;
    }
}
