package unnamed;

import android.location.Location;

/**
 * Follows the device's location for the weather: the location update still to come
 * (pendingUpdate), and the location last heard (null when none could be had).
 */
public class LocationTracker {
    public Runnable pendingUpdate;
    public Location lastLocation;

    public void onLocationChanged(Location location) {
        lastLocation = location;
    }
}
