package unnamed;

/** The serializer of text as a structure's element. */
public final class StringValueSerializer implements ValueSerializer {
    public static final StringValueSerializer instance = new StringValueSerializer();

    private StringValueSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return StringSerializer.DESCRIPTOR;
    }
}
