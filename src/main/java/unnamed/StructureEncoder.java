package unnamed;

/**
 * Writes a structured value: beginStructure opens it, each element is written by its index, and
 * endStructure closes it. An element still at its default value is written only when
 * shouldEncodeDefaults (or, for one element, shouldEncodeElementDefault) says so.
 */
public interface StructureEncoder {
    StructureEncoder beginStructure(ElementMetadata descriptor);

    void endStructure(ElementMetadata descriptor);

    boolean shouldEncodeDefaults(ElementMetadata descriptor);

    boolean shouldEncodeElementDefault(ElementMetadata descriptor);

    void encodeStringElement(ElementMetadata descriptor, int index, String value);

    void encodeIntElement(int index, int value, ElementMetadata descriptor);

    void encodeSerializableElement(ElementMetadata descriptor, int index, ValueSerializer serializer, Object value);
}
