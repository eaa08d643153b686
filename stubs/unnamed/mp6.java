package unnamed;

/** Stand-in for renamed options of a product, by kind. */
public final class mp6 {
    public final byte kind;

    public mp6(byte kind) {
        this.kind = kind;
    }
}
