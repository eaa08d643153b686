/*
 * A callback whose invoke always throws the exception built from its first argument.
 */
package unnamed;

public final class ExceptionThrower implements BiCallback {
   public static final ExceptionThrower INSTANCE = new ExceptionThrower();

   @Override
   public final void invoke(Object first, Object second) {
      throw FileNames.createException(first);
   }

   static {
      // Registers a ProtoMessage9 description wrapped with tags 2 and 3.
      ProtoRegistry.register(FileNames.describe(ProtoMessage9.class, ProtoRegistry.withTag(FileNames.describe(ProtoMessage9.class, ProtoRegistry.withTag(FileNames.describe(ProtoMessage9.class, new ClassFactory(1)), 2)), 3)));
   }
}
