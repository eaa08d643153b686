package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import androidx.core.util.Consumer;

/**
 * Asks for the current location once: the first fix goes to the consumer and the request ends.
 * Cancelling (or the timeout, timeoutRunnable on handler) ends it without a fix.
 */
public final class CurrentLocationTask implements LocationListener {
    public final LocationManager locationManager;
    public final Handler handler;
    public Consumer<Location> consumer;
    public DispatchRunnable2 timeoutRunnable;
    public boolean cancelled;

    public CurrentLocationTask(LocationManager locationManager, Handler handler, Consumer<Location> consumer) {
        this.locationManager = locationManager;
        this.handler = handler;
        this.consumer = consumer;
    }

    @Override
    public void onLocationChanged(Location location) {
        Consumer<Location> target;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            target = consumer;
        }
        consumer = null;
        locationManager.removeUpdates(this);
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        if (target != null) {
            target.accept(location);
        }
    }
}
