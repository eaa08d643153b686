/*
 * Acts as an Android Service that listens for location updates and keeps the most recent fix.
 * Provider enable, disable and status callbacks do nothing, and binding yields no interface.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public final class LocationTrackingService extends Service implements LocationListener {
    public boolean tracking;
    public boolean gpsEnabled;
    public boolean networkEnabled;
    public Location lastLocation;
    public double latitude;
    public double longitude;
    public LocationManager locationManager;

    @Override
    public final void onLocationChanged(Location location) {
        // Null updates are ignored, so lastLocation keeps the previous fix rather than being
        // cleared.
        if (location != null) {
            lastLocation = location;
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null from onBind means binding clients receive no interface to call.
        return null;
    }
}
