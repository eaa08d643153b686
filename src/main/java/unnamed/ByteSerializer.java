/*
 * Serializes a single byte. serialize narrows any Number to a byte and writes it, deserialize
 * reads one byte and boxes it, and getDescriptor returns the shared descriptor.
 */
package unnamed;

public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.c);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted, and byteValue keeps only the low 8 bits, so an Integer of 300 is
        // written as 44.
        encoder.encodeByte(((Number) obj).byteValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
