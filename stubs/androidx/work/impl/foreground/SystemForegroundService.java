/*
 * Stand-in for WorkManager's SystemForegroundService (WorkManager's runtime is not in the build;
 * its pieces that the app carries are its own): the service that long-running work is promoted to
 * the foreground in. No work here asks for the foreground, so a start only stops the service.
 */
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
