package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** The one wake lock held while a message intent is delivered, made on first use (under lock). */
public final class WakeLocks {
    public static final Object lock = new Object();
    public static PowerManager.WakeLock wakeLock;

    private WakeLocks() {
    }

    public static void init(Context context) {
        if (wakeLock == null) {
            PowerManager power = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
    }
}
