/*
 * Looks up Throwable's public addSuppressed and getSuppressed methods by reflection once, at class
 * load, and keeps them in static fields. Either field is null when no matching method is found, so
 * callers must check before invoking.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method found;
        Method candidate;
        Method[] methods = Throwable.class.getMethods();
        // These getClass calls on the arrays act only as null checks.
        methods.getClass();
        int length = methods.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                candidate = null;
                break;
            }
            candidate = methods[index];
            if (ComparisonUtils.equal(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                parameterTypes.getClass();
                if (ComparisonUtils.equal(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = candidate;
        int length2 = methods.length;
        int index2 = 0;
        while (true) {
            if (index2 >= length2) {
                found = null;
                break;
            }
            found = methods[index2];
            // getSuppressed is matched by name alone, so the first public method with that name is
            // taken.
            if (ComparisonUtils.equal(found.getName(), "getSuppressed")) {
                break;
            } else {
                index2++;
            }
        }
        getSuppressedMethod = found;
    }
}
