/*
 * Writes and reads a ShowIf as a two-element structure: a string key at index 0 and a list named
 * equals at index 1, whose serializer comes lazily from ShowIf.childSerializers. The descriptor is
 * built once in the static initializer, and serialize, deserialize and childSerializers all share
 * it and that lazy entry.
 */
package unnamed;

import java.util.List;

public final class ShowIfSerializer implements GeneratedSerializer2 {

    private final static ElementMetadata descriptor;

    /**
     * Declared before the static block, so the block sees a non-null instance when it hands it to
     * the descriptor builder.
     */
    public static final ShowIfSerializer INSTANCE = new ShowIfSerializer();

    static {
        final ShowIfSerializer showIfSerializer = INSTANCE;
        final ClassDescriptorBuilder pluginGeneratedSerialDescriptor = new ClassDescriptorBuilder("com.game.studio.launcherwidgets.data.model.ShowIf", showIfSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("key", false);
        // Only equals is added with true, and it is also the only element that serialize may skip.
        pluginGeneratedSerialDescriptor.addElement("equals", true);

        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        final ShowIf value2 = (ShowIf) value;
        final ElementMetadata descriptor = ShowIfSerializer.descriptor;
        final StructureEncoder beginStructure = encoder.beginStructure(descriptor);
        final LazyValue[] array = ShowIf.childSerializers;
        final String key = value2.key;
        final List equals = value2.equalsValues;
        beginStructure.encodeStringElement(descriptor, 0, key);
        // The "equals" list is written only when it differs from its empty default.
        if (beginStructure.shouldEncodeElementDefault(descriptor) || !ComparisonUtils.areEqual(equals, EmptyList.INSTANCE)) {
            beginStructure.encodeSerializableElement(descriptor, 1, (ValueSerializer) array[1].getValue(), equals);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        String element;
        final ElementMetadata descriptor = ShowIfSerializer.descriptor;
        final StructureDecoder beginStructure = decoder.beginStructure(descriptor);
        final LazyValue[] array = ShowIf.childSerializers;

        // i records which elements arrived: bit 1 for key, bit 2 for equals. For example, input
        // with only a key gives i = 1 and a null list, and that mask goes to the ShowIf
        // constructor with the values.
        boolean reading = true;
        List list = null;
        int i = 0;
        element = null;

        while (reading) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                // -1 ends the loop, so elements may arrive in any order.
                case -1:
                    reading = false;
                    break;
                case 0:
                    element = beginStructure.decodeStringElement(descriptor, 0);
                    i |= 1;
                    break;
                case 1:
                    // The list read so far is passed back in, so a repeated equals element is
                    // decoded against it.
                    list = (List) beginStructure.decodeSerializableElement(descriptor, 1, (ValueSerializer) array[1].getValue(), list);
                    i |= 2;
                    break;
                default:
                    // An index outside 0 and 1 is passed to unknownIndex and the method returns
                    // null.
                    SerializationErrors.unknownIndex(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.endStructure(descriptor);
        return new ShowIf(i, element, list);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        final LazyValue[] array = ShowIf.childSerializers;
        return new ValueSerializer[]{
                StringValueSerializer.instance,
                (ValueSerializer) array[1].getValue()
        };
    }

    @Override
    public final ElementMetadata getDescriptor() {
        return descriptor;
    }
}
