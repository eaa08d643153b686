/*
 * Static helpers that each throw unconditionally with the given message: IllegalArgumentException,
 * IllegalStateException or IndexOutOfBoundsException as named, while fail and requireState also
 * throw IllegalStateException. None of them returns normally. The Void-returning variants can
 * stand where a value is expected.
 */
package unnamed;

public abstract class Preconditions4 {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final Void raiseIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void illegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void raiseIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static final void fail(String str) {
        throw new IllegalStateException(str);
    }

    public static final void requireState(String str) {
        throw new IllegalStateException(str);
    }
}
