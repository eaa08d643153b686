/*
 * Lists the protobuf field types, each paired with the Java value kind that holds it and with its
 * wire type.
 */
package unnamed;

public enum ProtoFieldType {
    DOUBLE(ProtoJavaType.DOUBLE, (byte) 1),
    FLOAT(ProtoJavaType.FLOAT, (byte) 5),
    INT64(ProtoJavaType.LONG, (byte) 0),
    UINT64(ProtoJavaType.LONG, (byte) 0),
    INT32(ProtoJavaType.INT, (byte) 0),
    FIXED64(ProtoJavaType.LONG, (byte) 1),
    FIXED32(ProtoJavaType.INT, (byte) 5),
    BOOL(ProtoJavaType.BOOLEAN, (byte) 0),
    STRING(ProtoJavaType.STRING, (byte) 2),
    GROUP(ProtoJavaType.MESSAGE, (byte) 3),
    MESSAGE(ProtoJavaType.MESSAGE, (byte) 2),
    BYTES(ProtoJavaType.BYTE_STRING, (byte) 2),
    UINT32(ProtoJavaType.INT, (byte) 0),
    ENUM(ProtoJavaType.ENUM, (byte) 0),
    SFIXED32(ProtoJavaType.INT, (byte) 5),
    SFIXED64(ProtoJavaType.LONG, (byte) 1),
    SINT32(ProtoJavaType.INT, (byte) 0),
    SINT64(ProtoJavaType.LONG, (byte) 0);

    public final ProtoJavaType javaType;
    /**
     * Wire type byte: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 group start, 5 fixed 32-bit.
     * STRING, BYTES and MESSAGE all share 2.
     */
    public final byte wireType;

    ProtoFieldType(ProtoJavaType javaType, byte wireType) {
        this.javaType = javaType;
        this.wireType = wireType;
    }
}
