package unnamed;

public final class ModelCompanion {
    /**
     * Always returns the shared ModelSerializers.INSTANCE, not a new serializer.
     */
    public final l93 serializer() {
        return ModelSerializers.INSTANCE;
    }
}
