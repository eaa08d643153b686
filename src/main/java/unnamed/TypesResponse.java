package unnamed;

import java.util.List;

/**
 * The widget catalog's answer listing its widget types: the catalog's version (0 when not given)
 * and the types (empty when not given). childSerializers holds each element's serializer, the
 * list's made on first use.
 */
public final class TypesResponse {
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

    public final int catalogVersion;
    public final List types;

    /** As read: seen has bit 1 when catalogVersion was read and bit 2 when types was. */
    public TypesResponse(int seen, int catalogVersion, List types) {
        this.catalogVersion = (seen & 1) == 0 ? 0 : catalogVersion;
        this.types = (seen & 2) == 0 ? EmptyList.INSTANCE : types;
    }
}
