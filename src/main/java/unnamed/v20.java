package unnamed;

/** The serializer of booleans; a is the one instance. */
public final class v20 implements TypeSerializer {
    public static final v20 a = new v20();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean");

    private v20() {
    }

    @Override
    public final ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object value) {
        encoder.encodeBoolean((Boolean) value);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return decoder.decodeBoolean();
    }
}
