package unnamed;

import java.util.List;

/**
 * A widget's condition to be shown: the setting's key, and the values it must equal (empty when
 * it is not given). childSerializers holds each element's serializer, the list's made on first use.
 */
public final class ShowIf {
    public static final LazyValue[] childSerializers = {null, new LazyValue(new Computation() {
        @Override
        public Object get() {
            return new ValueSerializer() {
                private final SerialDescriptor descriptor =
                        new PluginGeneratedSerialDescriptor("kotlin.collections.ArrayList", null, 0);

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }
            };
        }
    })};

    public final String key;
    public final List equalsValues;

    public ShowIf(String key, List equalsValues) {
        this.key = key;
        this.equalsValues = equalsValues;
    }

    /** As read: seen has bit 1 when key was read (it must be) and bit 2 when equals was. */
    public ShowIf(int seen, String key, List equalsValues) {
        if ((seen & 1) == 0) {
            SerializationErrors.throwMissingField(seen, 1, ShowIfSerializer.INSTANCE.getDescriptor());
        }
        this.key = key;
        this.equalsValues = (seen & 2) == 0 ? EmptyList.INSTANCE : equalsValues;
    }
}
