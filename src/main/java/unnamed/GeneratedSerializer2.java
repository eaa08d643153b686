package unnamed;

/**
 * A serializer that the serialization plug-in made for a class: it writes a value's elements
 * through a StructureEncoder, reads them back through a ValueDecoder, and lists each element's
 * serializer, in the order its descriptor gives them.
 */
public interface GeneratedSerializer2 {
    void serialize(StructureEncoder encoder, Object value);

    Object deserialize(ValueDecoder decoder);

    ValueSerializer[] childSerializers();

    ElementMetadata getDescriptor();
}
