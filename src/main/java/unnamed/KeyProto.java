package unnamed;

/** A key in its stored form: the type URL of the key and its serialized bytes. */
public final class KeyProto {

    public final String typeUrl;
    public final byte[] value;

    public KeyProto(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
