package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A complication slot of a watch face: its slot id, name, the complication types it takes and the
 * provider it shows. Made from serialized data, seen tells which were read (1 slotId, 2 name,
 * 4 types, 8 provider); the others keep their defaults (0, "", no types, no provider).
 */
public final class ComplicationInfo {
    /** The serializers of the elements that need one of their own: the types' list, at 2. */
    public static final Lazy[] $childSerializers = {null, null, new Lazy(new TypesSerializer(), null), null};

    public final int slotId;
    public final String name;
    public final List types;
    public final String provider;

    public ComplicationInfo(int seen, int slotId, String name, List types, String provider) {
        this.slotId = (seen & 1) != 0 ? slotId : 0;
        this.name = (seen & 2) != 0 ? name : "";
        this.types = (seen & 4) != 0 ? types : Collections.emptyList();
        this.provider = (seen & 8) != 0 ? provider : null;
    }

    /** The serializer of the types' list (a list of strings). */
    static final class TypesSerializer implements KSerializer {
        private static final PluginGeneratedSerialDescriptor DESCRIPTOR =
                new PluginGeneratedSerialDescriptor("kotlin.collections.ArrayList", null, 0);

        @Override
        public SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }
    }
}
