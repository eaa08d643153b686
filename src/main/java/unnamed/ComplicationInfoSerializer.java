/*
 * Converts ComplicationInfo to and from the serialization format through a four-element
 * descriptor: slotId, name, types and provider, at indexes 0 to 3. serialize writes the elements
 * in index order inside one composite encoder. deserialize reads them back in whatever order they
 * arrive, records which ones it saw in a bit mask, and builds the object from those values and the
 * mask.
 */
package unnamed;

import java.util.List;

public final class ComplicationInfoSerializer implements GeneratedSerializer {
    public static final ComplicationInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        Lazy[] lazySerializers = ComplicationInfo.$childSerializers;
        KSerializer[] serializers = new KSerializer[]{IntSerializer.a, StringSerializer.a, (KSerializer) lazySerializers[2].getValue(), NullableValueSerializer.d(StringSerializer.a)};
        return serializers;
    }

    @Override
    public void serialize(CompositeEncoder encoder, Object value) {
        ComplicationInfo info = (ComplicationInfo) value;
        String provider = info.provider;
        List types = info.types;
        String name = info.name;
        int slotId = info.slotId;
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.a(desc);
        Lazy[] lazySerializers = ComplicationInfo.$childSerializers;
        // Each element is written when output.y(desc) is true or when it is not at its default:
        // slotId 0, name "" by Intrinsics.b, types EmptyList.E, provider null. For example, slotId
        // 0 with name "x" writes only index 1 unless y is true.
        if ((output.y(desc)) || slotId != 0) {
            output.n(0, slotId, desc);
        }
        if ((output.y(desc)) || !Intrinsics.b(name, "")) {
            output.w(desc, 1, name);
        }
        if ((output.y(desc)) || !Intrinsics.b(types, EmptyList.E)) {
            output.s(desc, 2, (KSerializer) lazySerializers[2].getValue(), types);
        }
        if ((output.y(desc)) || provider != null) {
            output.r(desc, 3, StringSerializer.a, provider);
        }
        output.x(desc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int reading = 1;
        int seen = 0;
        int slotId = 0;
        String name = null;
        List types = null;
        String provider = null;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.q(desc);
        Lazy[] lazySerializers = ComplicationInfo.$childSerializers;
        // Reading stops at index -1. Each element sets its own bit in seen (slotId 1, name 2,
        // types 4, provider 8), so input carrying only name and provider gives seen 10.
        while (reading != 0) {
            int index = input.f(desc);
            switch (index) {
                case -1: {
                    reading = 0;
                    continue;
                }
                case 0: {
                    slotId = input.o(desc, 0);
                    seen |= 1;
                    continue;
                }
                case 1: {
                    name = input.i(desc, 1);
                    seen |= 2;
                    continue;
                }
                case 2: {
                    types = (List) input.n(desc, 2, (KSerializer) lazySerializers[2].getValue(), types);
                    seen |= 4;
                    continue;
                }
                case 3: {
                    provider = (String) input.t(desc, 3, StringSerializer.a, provider);
                    seen |= 8;
                    continue;
                }
            }
            // Any index outside 0–3 is passed to UnknownFieldErrors.g; null is returned if control comes back.
            UnknownFieldErrors.g(index);
            return null;
        }
        input.l(desc);
        // Elements that were absent reach the constructor as 0 or null, with their bits clear in
        // seen.
        return new ComplicationInfo(seen, slotId, name, types, provider);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ComplicationInfoSerializer complicationInfoSerializer;
        INSTANCE = complicationInfoSerializer = new ComplicationInfoSerializer();
        // The names and their order here fix the indexes used by serialize, deserialize and
        // childSerializers; the true flag marks each element optional, which matches the
        // default-skipping in serialize.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.launcher.watchfacekit.api.ComplicationInfo", complicationInfoSerializer, 4);
        desc.addElement("slotId", true);
        desc.addElement("name", true);
        desc.addElement("types", true);
        desc.addElement("provider", true);
        descriptor = desc;
    }
}
