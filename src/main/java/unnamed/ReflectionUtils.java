/*
 * Creates an instance through a class's no-argument constructor and turns each checked reflective
 * failure into a RuntimeException that names the class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/** Makes instances of classes by their constructor without arguments. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static CloseableRegistry forClass(Class clazz) {
        try {
            // The cast to CloseableRegistry is outside the catches, so a class of another type
            // throws ClassCastException.
            return (CloseableRegistry) clazz.getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + clazz, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + clazz, e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception, not its reflective wrapper, becomes the cause.
            throw new RuntimeException("Cannot create an instance of " + clazz, e.getCause());
        }
    }
}
