package unnamed;

/** The serializer of floats; a is the one instance. */
public final class y42 implements l93 {
    public static final y42 a = new y42();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float");

    private y42() {
    }

    @Override
    public final vw5 d() {
        return descriptor;
    }

    @Override
    public final void a(zc6 encoder, Object value) {
        encoder.encodeFloat((Float) value);
    }

    @Override
    public final Object b(l61 decoder) {
        return decoder.decodeFloat();
    }
}
