package unnamed;

public final class SerializerProvider3 {
    public final l93 serializer() {
        return SerializerHolder.serializer;
    }
}
