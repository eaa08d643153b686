package unnamed;

/** The key and value types of a protobuf map field's entries. */
public final class MapEntryTypes {
    public final ProtoFieldType keyType;
    public final ProtoFieldType valueType;

    public MapEntryTypes(ProtoFieldType keyType, ProtoFieldType valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }
}
