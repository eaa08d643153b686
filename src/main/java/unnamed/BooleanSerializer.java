/*
 * Encodes a value by casting it to Boolean and handing it to the encoder, decodes by reading a
 * boolean back, and reports the same primitive descriptor for both through its one shared
 * instance.
 */
package unnamed;

/** The serializer of booleans; a is the one instance. */
public final class BooleanSerializer implements TypeSerializer {
    public static final BooleanSerializer a = new BooleanSerializer();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean");

    private BooleanSerializer() {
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
