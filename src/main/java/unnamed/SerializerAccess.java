/*
 * Returns the shared TypeSerializer held in i05.a.
 */
package unnamed;

public final class SerializerAccess {
    public final TypeSerializer serializer() {
        return i05.a;
    }
}
