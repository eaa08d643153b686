package unnamed;

/** A serializer that also takes null; the value's own serializer handles everything else. */
public final class NullableSerializer implements KSerializer {

    public final KSerializer serializer;

    public NullableSerializer(KSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }
}
