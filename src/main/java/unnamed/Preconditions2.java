/*
 * Static checks that return the checked value when it passes and throw when it fails; the methods
 * from checkArgument down take no condition and throw whenever called, so callers test first.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

/** Argument and state checks; each throws when its condition fails. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // A null message becomes the text "null" through String.valueOf.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty counts null and the zero-length string alike, so both throw.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkMainThread(String message) {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so it throws too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }
}
