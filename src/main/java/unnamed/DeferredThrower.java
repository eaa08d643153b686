/*
 * A callback whose invoke always throws the exception FileNames.createException builds from the
 * first argument, ignoring the second.
 */
package unnamed;

public final class DeferredThrower implements BiCallback {
   public static final DeferredThrower INSTANCE = new DeferredThrower();

   @Override
   public final void invoke(Object first, Object second) {
      throw FileNames.createException(first);
   }

   static {
      // Registers a ProtoMessage9 description wrapped with tags 2, 3 and 4.
      ProtoRegistry.register(FileNames.describe(ProtoMessage9.class, ProtoRegistry.withTag(FileNames.describe(ProtoMessage9.class, ProtoRegistry.withTag(FileNames.describe(ProtoMessage9.class, ProtoRegistry.withTag(FileNames.describe(ProtoMessage9.class, new ClassFactory(1)), 2)), 3)), 4)));
   }
}
