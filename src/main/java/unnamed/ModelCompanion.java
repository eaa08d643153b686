/*
 * Hands out the shared ModelSerializers instance as this model's serializer.
 */
package unnamed;

public final class ModelCompanion {
    public final TypeSerializer serializer() {
        return ModelSerializers.INSTANCE;
    }
}
