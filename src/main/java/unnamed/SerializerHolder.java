package unnamed;

public final class SerializerHolder {
    /**
     * Returns the shared GeneratedSerializer instance; no new serializer per call.
     */
    public final l93 serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
