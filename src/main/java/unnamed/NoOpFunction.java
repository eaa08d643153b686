package unnamed;

/** A callback that ignores its argument; kind 23 is a text field's default text layout callback. */
public final class NoOpFunction implements UnaryFunction {
    public final byte kind;

    public NoOpFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object arg) {
        return KotlinUnit.a;
    }
}
