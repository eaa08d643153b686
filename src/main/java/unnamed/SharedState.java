package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** State shared across the app's services: one per process. */
public final class SharedState {
    private static final SharedState INSTANCE = new SharedState();

    private SharedState() {
    }

    public static SharedState getInstance() {
        return INSTANCE;
    }

    /** Whether the app may hold a wake lock. */
    public boolean canHoldWakeLock(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
