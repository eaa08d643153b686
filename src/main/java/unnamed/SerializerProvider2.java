/*
 * Hands out the shared ItemSerializer.INSTANCE as a KSerializer on every serializer() call.
 */
package unnamed;

public final class SerializerProvider2 {
   public final KSerializer serializer() {
      return ItemSerializer.INSTANCE;
   }
}
