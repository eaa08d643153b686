package unnamed;

/** Describes the entries of a map field: the key's type, the value's type and the default value. */
public final class ProtoDescriptor {
    public final ProtoFieldType keyType;
    public final ProtoFieldType valueType;
    public final Object defaultValue;

    public ProtoDescriptor(ProtoFieldType keyType, ProtoFieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
