package unnamed;

import java.io.Closeable;

/** Closing streams whose close failures do not matter. */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // Nothing can be done about a failed close.
        }
    }
}
