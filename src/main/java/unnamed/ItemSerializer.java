package unnamed;

/** The serializer that SerializerProvider2 gives: of an item with no elements of its own. */
public final class ItemSerializer implements KSerializer {
    public static final ItemSerializer INSTANCE = new ItemSerializer();
    private static final SerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("Item", null, 0);

    private ItemSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
