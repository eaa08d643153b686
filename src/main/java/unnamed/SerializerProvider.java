package unnamed;

public final class SerializerProvider {
    /**
     * Returns the one shared instance on every call.
     */
    public final l93 serializer() {
        return SerializersHolder.INSTANCE;
    }
}
