/*
 * Returns the serializer of a newly built SerializerHolder, so no holder is shared between calls.
 */
package unnamed;

public final class SerializerProvider3 {
    public final TypeSerializer serializer() {
        return new SerializerHolder().serializer();
    }
}
