/*
 * Stand-in for Room's MultiInstanceInvalidationService (Room's runtime is not in the build): the
 * service through which databases opened in several processes tell each other of changed tables.
 * The app's databases live in one process, so nothing binds to it; it keeps the names of the
 * clients by id (F) and the callback list that drops a client whose process died.
 */
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import unnamed.InvalidationCallbackList;

public class MultiInstanceInvalidationService extends Service {
    public final HashMap<Integer, String> F = new HashMap<>();
    public final InvalidationCallbackList callbacks = new InvalidationCallbackList(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
