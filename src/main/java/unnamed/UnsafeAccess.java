package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The runtime's Unsafe, for the coroutine machinery's volatile field reads and field offsets. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** UNSAFE, under the name other callers use. */
    public static final Unsafe unsafe = UNSAFE;

    private UnsafeAccess() {
    }
}
