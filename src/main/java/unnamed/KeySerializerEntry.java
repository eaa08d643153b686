package unnamed;

/** A registered serializer of one key class. */
public final class KeySerializerEntry {

    public final Class keyClass;

    public KeySerializerEntry(Class keyClass) {
        this.keyClass = keyClass;
    }
}
