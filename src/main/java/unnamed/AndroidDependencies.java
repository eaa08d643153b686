package unnamed;

import android.os.Looper;

/** Whether the Android SDK is there: the event bus then needs its Android components. */
public final class AndroidDependencies {
    private AndroidDependencies() {
    }

    public static boolean isSdkAvailable() {
        try {
            return Looper.getMainLooper() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
