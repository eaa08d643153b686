/*
 * Serializes ints through the one shared instance a: d gives the "kotlin.Int" descriptor, a writes
 * with encodeInt and b reads with decodeInt.
 */
package unnamed;

/** The serializer of ints; a is the one instance. */
public final class PrimitiveIntSerializer implements TypeSerializer {
    public static final PrimitiveIntSerializer a = new PrimitiveIntSerializer();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int");

    private PrimitiveIntSerializer() {
    }

    @Override
    public final ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object value) {
        // A null value fails the unboxing with a NullPointerException.
        encoder.encodeInt((Integer) value);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return decoder.decodeInt();
    }
}
