package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's shared handles: l is the handler of the main thread, where the SDK runs
 * its session work.
 */
public final class AdMainHandler {
    public static final Handler l = new Handler(Looper.getMainLooper());

    private AdMainHandler() {
    }
}
