/*
 * Returns the shared SerializersHolder.INSTANCE as the TypeSerializer.
 */
package unnamed;

public final class SerializerProvider {
    public final TypeSerializer serializer() {
        return SerializersHolder.INSTANCE;
    }
}
