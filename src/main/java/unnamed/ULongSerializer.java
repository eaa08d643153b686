/*
 * Serializes kotlin.ULong as an inline value over a long. Encoding writes the ULong's raw field E,
 * and decoding wraps the long it reads back into a ULong, both through the shared inline
 * descriptor.
 */
package unnamed;

public final class ULongSerializer implements TypeSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final InlineClassDescriptor descriptor = InlineClassDescriptorKt.a(LongDescriptor.a, "kotlin.ULong");

    @Override
    public final ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object obj) {
        long l = ((ULong) obj).E;
        encoder.k(descriptor).o(l);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return new ULong(decoder.m(descriptor).r());
    }
}
