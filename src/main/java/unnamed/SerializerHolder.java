/*
 * Returns the shared GeneratedSerializer instance as a TypeSerializer.
 */
package unnamed;

public final class SerializerHolder {
    public final TypeSerializer serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
