package unnamed;

/**
 * Reads a structured value's elements: decodeElementIndex gives the index of the next element
 * present (-1 at the end), read then by its type; endStructure closes the value.
 */
public interface StructureDecoder {
    int decodeElementIndex(ElementMetadata descriptor);

    String decodeStringElement(ElementMetadata descriptor, int index);

    int decodeIntElement(ElementMetadata descriptor, int index);

    Object decodeSerializableElement(ElementMetadata descriptor, int index, ValueSerializer serializer, Object previous);

    void endStructure(ElementMetadata descriptor);
}
