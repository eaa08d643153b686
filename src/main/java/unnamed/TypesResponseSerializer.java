/*
 * Writes and reads TypesResponse through a two-element descriptor: catalogVersion at index 0 and
 * types at index 1. serialize leaves out fields that hold their defaults (0 and the empty list)
 * unless the encoder asks for defaults. deserialize loops over element indices until -1, records
 * each field it sees in a bit mask, and hands the mask to the TypesResponse constructor.
 */
package unnamed;

import java.util.List;

public final class TypesResponseSerializer implements GeneratedSerializer2 {
    public static final TypesResponseSerializer INSTANCE = new TypesResponseSerializer();
    private static final ElementMetadata descriptor;

    static {
        ClassDescriptorBuilder pluginGeneratedDescriptor = new ClassDescriptorBuilder("com.game.studio.launcherwidgets.data.model.TypesResponse", INSTANCE, 2);
        // Element indices 0 and 1 come from the order of these addElement calls, which serialize
        // and deserialize both rely on.
        pluginGeneratedDescriptor.addElement("catalogVersion", true);
        pluginGeneratedDescriptor.addElement("types", true);
        descriptor = pluginGeneratedDescriptor;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object obj) {
        TypesResponse typesResponse = (TypesResponse) obj;

        ElementMetadata serialDesc = descriptor;
        StructureEncoder compositeOutput = encoder.beginStructure(serialDesc);
        // A catalogVersion of 0 is omitted unless the encoder requests defaults.
        if (compositeOutput.shouldEncodeDefaults(serialDesc) || typesResponse.catalogVersion != 0) {
            compositeOutput.encodeIntElement(0, typesResponse.catalogVersion, serialDesc);
        }
        if (compositeOutput.shouldEncodeDefaults(serialDesc) || !ComparisonUtils.areEqual(typesResponse.types, EmptyList.INSTANCE)) {
            compositeOutput.encodeSerializableElement(serialDesc, 1, (ValueSerializer) TypesResponse.childSerializers[1].getValue(), typesResponse.types);
        }
        compositeOutput.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        int reading = 1;

        ElementMetadata serialDesc = descriptor;
        StructureDecoder decoderInput = decoder.beginStructure(serialDesc);
        int catalogVersion = 0;
        List types = null;
        // Bit 0 marks catalogVersion and bit 1 marks types, e.g. input with only types gives 2.
        int seenMask = 0;
        while (reading != 0) {
            int index = decoderInput.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // The previously decoded value is passed in, so a repeated key decodes
                        // against it.
                        types = (List) decoderInput.decodeSerializableElement(serialDesc, 1, (ValueSerializer) TypesResponse.childSerializers[1].getValue(), types);
                        seenMask |= 2;
                    } else {
                        // An unknown index ends decoding with null, before endStructure is called.
                        ErrorLogger.unknownIndex(index);
                        return null;
                    }
                } else {
                    catalogVersion = decoderInput.decodeIntElement(serialDesc, 0);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        decoderInput.endStructure(serialDesc);
        return new TypesResponse(seenMask, catalogVersion, types);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, (ValueSerializer) TypesResponse.childSerializers[1].getValue()};
    }

    @Override
    public final ElementMetadata getDescriptor() {
        return descriptor;
    }

}
