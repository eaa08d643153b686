/*
 * Writes and reads SessionConfigs through the encoder and decoder types: the static descriptor
 * names the five elements in order, c() gives one serializer per element index, and a() and b()
 * walk the elements by those same indexes. LONG and DOUBLE supply the serializers for the long and
 * double elements.
 */
package unnamed;

/**
 * The generated serializer of SessionConfigs: five nullable elements (sessionsEnabled,
 * sessionSamplingRate, sessionTimeoutSeconds, cacheDurationSeconds, cacheUpdatedTimeSeconds),
 * each written, null or not. A value is read back with the mask of the elements seen, and
 * SessionConfigs asks for all five.
 */
public final class ModelSerializers implements GeneratedClassSerializer {
    /** Longs, as the encoder writes and reads them. */
    static final TypeSerializer LONG = new TypeSerializer() {
        private final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long");

        @Override
        public ElementsDescriptor d() {
            return descriptor;
        }

        @Override
        public void a(CompositeEncoder encoder, Object value) {
            encoder.o((Long) value);
        }

        @Override
        public Object b(SerialDecoder decoder) {
            return decoder.r();
        }
    };

    /** Doubles, kept as the long of their bits, which reads back the same double. */
    static final TypeSerializer DOUBLE = new TypeSerializer() {
        private final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Double");

        @Override
        public ElementsDescriptor d() {
            return descriptor;
        }

        @Override
        public void a(CompositeEncoder encoder, Object value) {
            // The double travels as the long of its raw bits, and longBitsToDouble in b() turns
            // that long back into the same double.
            encoder.o(Double.doubleToRawLongBits((Double) value));
        }

        @Override
        public Object b(SerialDecoder decoder) {
            return Double.longBitsToDouble(decoder.r());
        }
    };

    public static final ModelSerializers INSTANCE = new ModelSerializers();
    private static final SerializerClassDescriptor descriptor;

    static {
        // Element names are declared in the index order that a() and b() use; reordering them
        // would pair names with the wrong values.
        SerializerClassDescriptor builder = new SerializerClassDescriptor("com.google.firebase.sessions.settings.SessionConfigs", INSTANCE, 5);
        builder.l("sessionsEnabled", false);
        builder.l("sessionSamplingRate", false);
        builder.l("sessionTimeoutSeconds", false);
        builder.l("cacheDurationSeconds", false);
        builder.l("cacheUpdatedTimeSeconds", false);
        descriptor = builder;
    }

    private ModelSerializers() {
    }

    @Override
    public ElementsDescriptor d() {
        return descriptor;
    }

    @Override
    public TypeSerializer[] c() {
        // Entry i serializes element i: Boolean, Double, Int, Int, Long, matching the casts in
        // b().
        return new TypeSerializer[]{BooleanSerializer.a, DOUBLE, PrimitiveIntSerializer.a, PrimitiveIntSerializer.a, LONG};
    }

    @Override
    public void a(CompositeEncoder output, Object value) {
        SessionConfigs self = (SessionConfigs) value;
        CompositeEncoder composite = output.a(descriptor);
        TypeSerializer[] serializers = c();
        // The order of this array has to match c(), or a field would be written with another
        // element's serializer.
        Object[] fields = {self.sessionsEnabled, self.samplingRate, self.timeoutSeconds,
                self.cacheDurationSeconds, self.cacheUpdatedTimeSeconds};
        for (int i = 0; i < fields.length; i++) {
            composite.r(descriptor, i, serializers[i], fields[i]);
        }
        composite.x(descriptor);
    }

    @Override
    public Object b(SerialDecoder input) {
        ElementDecoder composite = input.q(descriptor);
        TypeSerializer[] serializers = c();
        Object[] fields = new Object[5];
        int mask = 0;
        while (true) {
            // f gives the next element index the decoder holds and -1 once the object ends; any
            // other value outside 0..4 is rejected.
            int index = composite.f(descriptor);
            if (index == -1) {
                break;
            }
            if (index < 0 || index >= fields.length) {
                throw new IllegalArgumentException("An unknown field for index " + index);
            }
            // The slot's current value is passed along, and each index read sets its bit in the
            // mask: elements 0 and 2 give 0b101 = 5.
            fields[index] = composite.t(descriptor, index, serializers[index], fields[index]);
            mask |= 1 << index;
        }
        composite.l(descriptor);
        // Elements never read stay null, and SessionConfigs receives the mask of those that were
        // read.
        return new SessionConfigs(mask, (Boolean) fields[0], (Double) fields[1], (Integer) fields[2],
                (Integer) fields[3], (Long) fields[4]);
    }
}
