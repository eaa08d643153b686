package unnamed;

/** The serializer of strings; a is the one instance. */
public final class kd6 implements l93 {
    public static final kd6 a = new kd6();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String");

    private kd6() {
    }

    @Override
    public final vw5 d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object value) {
        encoder.encodeString((String) value);
    }

    @Override
    public final Object b(l61 decoder) {
        return decoder.decodeString();
    }
}
