/*
 * Keeps a set of listeners and ties one broadcast receiver, filtered on the install-status action,
 * to whether that set is non-empty. The constructor keeps the application context when
 * getApplicationContext returns one and otherwise the given context, so registering and
 * unregistering always go through the same context. The receiver is built with this registry, so
 * it can reach the shared listener set. Callers change the set and then call updateRegistration,
 * because nothing here reacts to changes by itself.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public final class InstallStatusRegistry {
    public final HashSet listeners;
    public MultiReceiver receiver;
    public final NamedLogger logger;
    public final IntentFilter intentFilter;
    public final Context context;

    public InstallStatusRegistry(Context context) {
        NamedLogger namedLogger = new NamedLogger("AppUpdateListenerRegistry", (byte) 5);
        IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        this.listeners = new HashSet();
        this.receiver = null;
        this.logger = namedLogger;
        this.intentFilter = filter;
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /* Registers the receiver while listeners exist and unregisters it once none remain. */
    public final void updateRegistration() {
        HashSet hashSet = this.listeners;
        boolean isEmpty = hashSet.isEmpty();
        Context context = this.context;
        // A receiver is built only when there are listeners and none is held; a non-null receiver
        // means one is already registered, so repeated calls never register twice.
        if (!isEmpty && this.receiver == null) {
            MultiReceiver multiReceiver = new MultiReceiver(this, (byte) 13);
            this.receiver = multiReceiver;
            int i = Build.VERSION.SDK_INT;
            IntentFilter intentFilter = this.intentFilter;
            if (i >= 33) {
                // 2 = Context.RECEIVER_EXPORTED
                context.registerReceiver(multiReceiver, intentFilter, 2);
            } else {
                context.registerReceiver(multiReceiver, intentFilter);
            }
        }
        // When the set is empty, the receiver is unregistered and cleared, so a later call with
        // listeners registers a new one.
        if (hashSet.isEmpty()) {
            MultiReceiver current = this.receiver;
            if (current != null) {
                context.unregisterReceiver(current);
                this.receiver = null;
            }
        }
    }
}
