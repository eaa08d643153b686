package unnamed;

import android.os.Build;

/** What the code runs on: a readable description, and the SDK level as a number. */
public final class PlatformInfo {

    public static final String DESCRIPTION = "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    public static final int value = Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
