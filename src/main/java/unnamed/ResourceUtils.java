package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/** Closing resources, and reading the display's font scale. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Closes the resource; a failure to close is added to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }

    /** Whether the user's font scale is above 1.3. */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale > 1.3f;
    }
}
