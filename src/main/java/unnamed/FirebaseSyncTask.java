/*
 * Runs one of two jobs on a FirebaseMessaging instance, chosen by action. Action 0 calls
 * messaging.g(0L) when auto-init is enabled, messaging.h(messaging.d()) holds and messaging.l is
 * false. Any other action initialises ReceiverCompat and, on Android 10 and later, sends the
 * messaging.f() value as proxy_retention when it differs from the stored one. It then calls
 * messaging.e() if messaging.f() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

/** Background work for {@link FirebaseMessaging}: a sync check, or the proxy-retention update. */
public final class FirebaseSyncTask implements Runnable {

    public final byte action;
    public final FirebaseMessaging messaging;

    public FirebaseSyncTask(FirebaseMessaging messaging, byte action) {
        this.action = action;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (messaging.f.isAutoInitEnabled() && messaging.h(messaging.d())) {
                    // messaging.l is read while holding the instance's monitor, so the check and
                    // the call are not interleaved with other code that holds that lock.
                    synchronized (messaging) {
                        if (!messaging.l) {
                            messaging.g(0L);
                        }
                    }
                }
                return;
            default: {
                Context context = messaging.b;
                ReceiverCompat.initialize(context);
                Registrar registrar = messaging.c;

                boolean proxyRetention = messaging.f();

                // Handle proxy notification registration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SharedPreferences prefs = BaseStream.getPreferences(context);
                    // A request goes out only when no value is stored or the stored value differs,
                    // so repeated runs with an unchanged setting send nothing.
                    if (!prefs.contains("proxy_retention")
                            || (prefs.getBoolean("proxy_retention", false) != proxyRetention)) {
                        ServiceClient proxied = (ServiceClient)
                                registrar.client;
                        Task2 proxyRegistration;

                        // Clients below version code 241100000 get a task that has already failed
                        // with SERVICE_NOT_AVAILABLE. Either way a task exists, so the listener
                        // below is attached on both paths.
                        if (proxied.metadata.versionCode() >= 241100000) {
                            Bundle extras = new Bundle();
                            extras.putBoolean("proxy_retention", proxyRetention);
                            BooleanExpression sender = BooleanExpression.getInstance(proxied.context);
                            int requestId;
                            // The shared counter is incremented under the sender's lock, so
                            // concurrent requests get distinct ids.
                            synchronized (sender) {
                                requestId = sender.nextId++;
                            }
                            proxyRegistration = sender.send(new ProxyRequest(requestId, 4, extras, (byte) 0));
                        } else {
                            proxyRegistration = TaskCombiner.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }

                        proxyRegistration.addListener(new SimpleExecutor((byte) 1),
                                new IconSelectListener(context, proxyRetention));
                    }
                }

                if (messaging.f()) {
                    messaging.e();
                }
                return;
            }
        }
    }

}
