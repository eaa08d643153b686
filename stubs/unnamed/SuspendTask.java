package unnamed;

import android.util.Log;

/**
 * Stand-in: the sessions SDK's start-up work (kind 2), run in the background once its callbacks
 * are registered: it updates the settings and, when sessions are enabled, lets the callbacks
 * follow the app's activities.
 */
public final class SuspendTask implements Runnable {
    public final SessionInitializer initializer;
    public final SessionLifecycleCallbacks callbacks;
    public final Object continuation;
    public final byte kind;

    public SuspendTask(SessionInitializer initializer, SessionLifecycleCallbacks callbacks, Object continuation, byte kind) {
        this.initializer = initializer;
        this.callbacks = callbacks;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        SessionSettingsStore settings = initializer.sessionSettings;
        settings.updateSettings();
        if (!settings.getSessionsEnabled()) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.");
            return;
        }
        callbacks.enabled = true;
    }
}
