/*
 * Activity lifecycle callbacks that keep one boolean, inBackground, and report its changes to a
 * subclass hook and to a listener. A start sets it to true if it was false; a stop recomputes it
 * from the process's memory importance or the shouldIgnoreBackground hook. Changes are stored even
 * while disabled, but onForegroundChanged and listener.onStateChanged run only when enabled is
 * true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /** The process's tracker; observers registered here are told of time changes. */
    public static final ForegroundTracker current = new ForegroundTracker();

    public final ArrayList observers = new ArrayList();
    public boolean enabled;
    public boolean inBackground;
    public SettingsProvider listener;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (inBackground) {
            return;
        }

        inBackground = true;

        if (enabled) {
            onForegroundChanged(true);

            if (listener != null) {
                listener.onStateChanged(true);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        // True when the process importance equals 100 or when shouldIgnoreBackground returns true.
        boolean inBackground = appProcessInfo.importance == 100 || shouldIgnoreBackground();
        // Equal values return early, so the hooks fire only on a real change.
        if (this.inBackground == inBackground) {
            return;
        }

        this.inBackground = inBackground;
        if (enabled) {
            onForegroundChanged(inBackground);

            if (listener != null) {
                listener.onStateChanged(inBackground);
            }
        }
    }

    /**
     * Returns false here; subclasses may override it, as well as onForegroundChanged.
     */
    public boolean shouldIgnoreBackground() {
        return false;
    }

    public void onForegroundChanged(boolean inBackground) {
    }
}
