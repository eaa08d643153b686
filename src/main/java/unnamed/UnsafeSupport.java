/*
 * Probes by reflection, once when the class loads, whether sun.misc.Unsafe exists and offers the
 * methods needed for raw array access and for reading a direct buffer's address. The result is
 * kept in two flags. Every probe turns a missing class, method or field, or any thrown error, into
 * false rather than failing.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;

/**
 * Whether sun.misc.Unsafe can be used here: on arrays (it has the array offset and raw byte
 * access), and on direct buffers (Buffer also keeps its native address in a field).
 */
public final class UnsafeSupport {
    public static final boolean hasArrayAccess;
    public static final boolean hasBufferAccess;

    static {
        Class<?> unsafe = find();
        // Array access needs all four methods; a runtime without the Unsafe class gets false
        // without any method lookup.
        hasArrayAccess = unsafe != null && hasMethods(unsafe, "arrayBaseOffset", "arrayIndexScale", "getByte", "putByte");
        // Buffer access needs both the methods and a long address field in Buffer.
        hasBufferAccess = unsafe != null && hasMethods(unsafe, "objectFieldOffset", "getLong") && addressField() != null;
    }

    private UnsafeSupport() {
    }

    private static Class<?> find() {
        try {
            return Class.forName("sun.misc.Unsafe");
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Only the method names are checked, among public methods, not their parameter types; each
     * name must match at least one method.
     */
    private static boolean hasMethods(Class<?> type, String... names) {
        try {
            for (String name : names) {
                boolean found = false;
                for (java.lang.reflect.Method method : type.getMethods()) {
                    if (method.getName().equals(name)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static Field addressField() {
        try {
            Field field = Buffer.class.getDeclaredField("address");
            // A field named address of any type other than long counts as absent.
            return field.getType() == long.class ? field : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
