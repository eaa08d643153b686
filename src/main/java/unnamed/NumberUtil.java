package unnamed;

import android.content.Context;
import android.os.Process;

/** Number and permission helpers. */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** d - a * b / c. */
    public static float subtractProductDiv(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** PackageManager.PERMISSION_GRANTED (0) when this process holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
