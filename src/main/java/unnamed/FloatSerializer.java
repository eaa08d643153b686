/*
 * Writes a boxed Float with encodeFloat and reads one back with decodeFloat, while d reports a
 * primitive descriptor named kotlin.Float.
 */
package unnamed;

/** The serializer of floats; a is the one instance. */
public final class FloatSerializer implements TypeSerializer {
    public static final FloatSerializer a = new FloatSerializer();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float");

    private FloatSerializer() {
    }

    @Override
    public final ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object value) {
        // The cast unboxes, so a null or a non-Float value fails here.
        encoder.encodeFloat((Float) value);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return decoder.decodeFloat();
    }
}
