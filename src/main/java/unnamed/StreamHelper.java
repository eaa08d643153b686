/*
 * Closes a Closeable quietly: a null argument is skipped, and an IOException from close is
 * swallowed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams, ignoring failures to close. */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
