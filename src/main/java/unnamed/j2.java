package unnamed;

/** A callback that ignores its argument; kind 23 is a text field's default text layout callback. */
public final class j2 implements jc2 {
    public final byte kind;

    public j2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object arg) {
        return e17.a;
    }
}
