package unnamed;

/** A small key that carries its kind. */
public final class KindHolder {
    public final int kind;

    public KindHolder(byte kind) {
        this.kind = kind;
    }
}
