/*
 * Creates objects of a class through a reflective allocate method given at construction, after
 * checking that the class can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends TypeAllocator {
    public final Method allocateMethod;

    public ReflectiveUnsafeAllocator(Method allocateInstanceMethod) {
        allocateMethod = allocateInstanceMethod;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        String error = ClassNames.checkInstantiable(type);
        // A non-null message means the type is refused and reported through
        // Logger2.failUnsupported.
        if (error != null) {
            Logger2.failUnsupported("UnsafeAllocator is used for non-instantiable type: " + error);
            return null;
        }
        // The null receiver requires allocateMethod to be static; the type and Object.class are
        // its arguments.
        return allocateMethod.invoke(null, type, Object.class);
    }
}
