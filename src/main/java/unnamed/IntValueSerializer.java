package unnamed;

/** The serializer of an Int element, as generated serializers list their elements' serializers. */
public final class IntValueSerializer implements ValueSerializer {
    public static final IntValueSerializer INSTANCE = new IntValueSerializer();

    private IntValueSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return IntSerializer.DESCRIPTOR;
    }
}
