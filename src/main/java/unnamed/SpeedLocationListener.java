package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Takes the speedometer's GPS fixes: shows the speed and accuracy and adds the trip's distance,
 * moving time and top speed, which are kept in the preferences.
 */
public final class SpeedLocationListener implements LocationListener {

    /** Below this speed, in m/s, the phone counts as standing still. */
    public static final float MOVING = 0.5f;
    /** Fixes less accurate than this, in metres, add nothing to the trip. */
    public static final float USABLE_ACCURACY = 30.0f;

    public final SpeedometerView view;

    public SpeedLocationListener(SpeedometerView view) {
        this.view = view;
    }

    @Override
    public final void onLocationChanged(Location location) {
        SpeedometerView v = view;
        long now = SystemClock.elapsedRealtime();
        Location last = v.lastLocation;
        float speed;
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        } else if (last != null && location.getTime() > last.getTime()) {
            speed = last.distanceTo(location) / ((location.getTime() - last.getTime()) / 1000.0f);
        } else {
            speed = 0.0f;
        }
        boolean usable = !location.hasAccuracy() || location.getAccuracy() <= USABLE_ACCURACY;
        if (usable && last != null && speed >= MOVING) {
            long elapsed = Math.max(0L, location.getTime() - last.getTime());
            float distance = v.prefs.getFloat("distance", 0.0f) + last.distanceTo(location);
            v.prefs.edit()
                    .putFloat("distance", distance)
                    .putLong("time", v.prefs.getLong("time", 0L) + elapsed)
                    .putFloat("max", Math.max(v.prefs.getFloat("max", 0.0f), speed))
                    .apply();
        }
        if (usable) {
            v.lastLocation = location;
        }
        v.lastFixTime = now;
        v.lastSpeed = speed;
        v.accuracyText.setText(location.hasAccuracy()
                ? String.format(Locale.getDefault(), "\u00b1%.0f m", location.getAccuracy()) : "\u2013");
        v.updateStats();
        v.updateSpeedVisibility();
    }

    @Override
    public final void onProviderEnabled(String provider) {
        view.updateGpsState();
    }

    @Override
    public final void onProviderDisabled(String provider) {
        view.updateGpsState();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
