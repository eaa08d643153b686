package unnamed;

/**
 * A serializer that also takes null: d wraps a serializer once (a wrapped
 * one comes back as it is); the value's own serializer handles every value but null.
 */
public final class NullableValueSerializer implements TypeSerializer {
    public final TypeSerializer serializer;

    private NullableValueSerializer(TypeSerializer serializer) {
        this.serializer = serializer;
    }

    public static TypeSerializer d(TypeSerializer serializer) {
        return serializer instanceof NullableValueSerializer ? serializer : new NullableValueSerializer(serializer);
    }

    public static KSerializer d(KSerializer serializer) {
        return serializer instanceof NullableSerializer ? serializer : new NullableSerializer(serializer);
    }

    @Override
    public ElementsDescriptor d() {
        return serializer.d();
    }

    /** Null is left to the encoder's nullable element (r); anything else to the value's serializer. */
    @Override
    public void a(CompositeEncoder encoder, Object value) {
        if (value != null) {
            serializer.a(encoder, value);
        }
    }

    @Override
    public Object b(SerialDecoder decoder) {
        return serializer.b(decoder);
    }
}
