package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in: the sessions SDK's activity callbacks, which tell its session service when the app
 * comes to the foreground and leaves it. No service runs: once enabled, they only track whether an
 * activity is in the foreground.
 */
public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public boolean enabled;
    public boolean foreground;

    @Override
    public void onActivityResumed(Activity activity) {
        if (enabled) {
            foreground = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (enabled) {
            foreground = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
