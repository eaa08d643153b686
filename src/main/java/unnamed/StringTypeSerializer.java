/*
 * Writes and reads strings for serialization: a hands the value to the encoder as a string, b
 * reads one back from the decoder, and d gives the shared primitive descriptor.
 */
package unnamed;

/** The serializer of strings; a is the one instance. */
public final class StringTypeSerializer implements TypeSerializer {
    public static final StringTypeSerializer a = new StringTypeSerializer();
    private static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String");

    private StringTypeSerializer() {
    }

    @Override
    public final ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object value) {
        // A value that is not a String fails here with ClassCastException.
        encoder.encodeString((String) value);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return decoder.decodeString();
    }
}
