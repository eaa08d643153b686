/*
 * Sets up session tracking in its constructor. It logs, calls ensureAlive on the app handle, and
 * then registers the lifecycle callbacks on the Application. After that it launches a suspend task
 * on a scope built from the given coroutine context. If the application context is not an
 * Application, it only logs an error, and nothing is registered or launched.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class SessionInitializer {
    public final AppHandle firebaseApp;
    public final SessionSettingsStore sessionSettings;

    public SessionInitializer(AppHandle appHandle, SessionSettingsStore settingsStore, CoroutineContext supplier, SessionLifecycleCallbacks lifecycleCallbacks) {
        // Each getClass call throws NullPointerException on a null argument before any field is
        // assigned.
        appHandle.getClass();
        settingsStore.getClass();
        supplier.getClass();
        lifecycleCallbacks.getClass();
        this.firebaseApp = appHandle;
        this.sessionSettings = settingsStore;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions 3.0.7.");
        appHandle.ensureAlive();
        Context applicationContext = appHandle.context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            CoroutineHelpers.launch(ScopeFactory.create(supplier), null, null, new SuspendTask(this, lifecycleCallbacks, null, (byte) 2), 3);
        } else {
            Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + ".");
        }
    }
}
