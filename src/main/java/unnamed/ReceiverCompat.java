package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Process;

import java.util.concurrent.Executor;

/**
 * Context helpers that hide differences between Android releases: permission checks, receiver
 * registration with export flags and the main-thread executor.
 */
public final class ReceiverCompat {

    /** Flag of registerReceiver: the receiver takes broadcasts from this app only. */
    public static final int RECEIVER_NOT_EXPORTED = 4;

    private ReceiverCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Registers the receiver and returns the sticky intent that matches the filter, if any. The
     * export flags are passed on only where the platform takes them (API 26 and up).
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver,
            IntentFilter filter, String permission, Handler handler, int flags) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.registerReceiver(receiver, filter, permission, handler, flags);
        }
        return context.registerReceiver(receiver, filter, permission, handler);
    }

    public static Executor mainExecutor(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return context.getMainExecutor();
        }
        Handler mainHandler = new Handler(context.getMainLooper());
        return command -> mainHandler.post(command);
    }

    /**
     * Proxy notifications are shown by Play services, which this build has not got, so there is
     * nothing to set up.
     */
    public static void initialize(Context context) {
    }
}
