/*
 * Turns a primitive into a requested target type by looking up a constructor under a key made of
 * the primitive's runtime class and the target class. Both maps are shallow copies of the
 * FeatureHolder's maps taken at construction, so later changes to the holder's maps do not reach
 * this registry.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap constructors;
    public final HashMap wrapperFactories;

    public PrimitiveRegistry(FeatureHolder holder) {
        this.constructors = new HashMap((HashMap) holder.primary);
        this.wrapperFactories = new HashMap((HashMap) holder.secondary);
    }

    public final Object wrap(Primitive primitive, Class targetClass) {
        Class sourceClass = primitive.getClass();
        ConstructorKey constructorKey = new ConstructorKey(sourceClass, targetClass);
        HashMap hashMap = this.constructors;
        if (hashMap.containsKey(constructorKey)) {
            return ((PrimitiveConstructor) hashMap.get(constructorKey)).factory.create(primitive);
        }
        String key = constructorKey.toString();
        // The capacity is the key length plus room for the fixed message text, so the builder
        // should not need to grow.
        StringBuilder sb = new StringBuilder(key.length() + 102);
        sb.append("No PrimitiveConstructor for ");
        sb.append(key);
        sb.append(" available, see https://developers.google.com/tink/faq/registration_errors");
        // The checked GeneralSecurityException reaches callers unchecked through sneakyThrow. The
        // throw keyword only satisfies the return rules, because sneakyThrow never returns
        // normally.
        throw sneakyThrow(new GeneralSecurityException(sb.toString()));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
