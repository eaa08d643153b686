package unnamed;

/** Reads a serialized value; beginStructure opens a structured one to read its elements. */
public interface ValueDecoder {
    StructureDecoder beginStructure(ElementMetadata descriptor);
}
