package unnamed;

/** The shared default instance of Defaults, of kind 3. */
public final class l6a {
    public final byte kind;

    public l6a(byte kind) {
        this.kind = kind;
    }
}
