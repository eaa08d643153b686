/*
 * Night-mode trigger built in one of two modes, fixed by which constructor is used. Mode 0 holds a
 * PowerManager and reports power-save state. Mode 1 holds a twilight tracker and reports whether
 * it is night at the device's last known location. getIntentFilter picks the broadcasts for the
 * mode, computeState returns 2 for power save or night and 1 otherwise, and refresh asks the
 * owning ThemeDelegate to update night mode. The twilight path caches its answer until just after
 * the next sunrise or sunset.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class TwilightStateMonitor extends NightModeTrigger {
    /**
     * 0 selects the power-save behavior, and any other value selects the twilight behavior.
     */
    public final byte mode;
    /**
     * Holds a PowerManager in mode 0 and a TwilightTracker in mode 1. Each method casts it
     * according to mode.
     */
    public final Object state;

    public final ThemeDelegate owner;

    public TwilightStateMonitor(ThemeDelegate owner, Context context) {
        super(owner);
        this.mode = 0;
        this.owner = owner;
        this.state = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public TwilightStateMonitor(ThemeDelegate owner, TwilightTracker tracker) {
        super(owner);
        this.mode = (byte) 1;
        this.owner = owner;
        this.state = tracker;
    }

    @Override // unnamed.NightModeTrigger
    public final IntentFilter getIntentFilter() {
        switch (mode) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override // unnamed.NightModeTrigger
    public final int computeState() {
        switch (mode) {
            case 0:
                PowerManager powerManager = (PowerManager) state;
                return !powerManager.isPowerSaveMode() ? 1 : 2;
            default:
                TwilightTracker tracker = (TwilightTracker) state;
                LocationManager locationManager = (LocationManager) tracker.locationManager;
                TwilightCache cache = (TwilightCache) tracker.cache;
                boolean isNight;
                // The cached answer is reused until its nextUpdate time has passed.
                if (cache.nextUpdate > System.currentTimeMillis()) {
                    isNight = cache.isNight;
                } else {
                    Context context = (Context) tracker.context;
                    // A result of 0 is treated as granted. The network fix is read only with
                    // coarse permission and an enabled provider. Any exception is logged and
                    // leaves the fix null.
                    int check = NumberUtil.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
                    Location gpsLocation = null;
                    Location location;
                    if (check == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                location = locationManager.getLastKnownLocation("network");
                            } else {
                                location = null;
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                            location = null;
                        }
                    } else {
                        location = null;
                    }
                    if (NumberUtil.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                gpsLocation = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e2) {
                            Log.d("TwilightManager", "Failed to get last known location", e2);
                        }
                    }
                    // The GPS fix wins when it is the only one or when it is newer. A network fix
                    // at time 100 and a GPS fix at 200 select GPS, and a missing GPS fix keeps the
                    // network one.
                    if (gpsLocation != null && location != null ? gpsLocation.getTime() > location.getTime() : gpsLocation != null) {
                        location = gpsLocation;
                    }
                    isNight = false;
                    // Without any fix, night is 22:00 to 05:59 local time. This branch does not
                    // write the cache, so the next call tries the location lookup again.
                    if (location == null) {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if (hour < 6 || hour >= 22) {
                            isNight = true;
                        }
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        SunCalculator instance = SunCalculator.instance;
                        if (instance == null) {
                            instance = new SunCalculator();
                            SunCalculator.instance = instance;
                        }
                        // The sun calculator is a shared singleton, created on first use. isNight,
                        // sunrise and sunset are read from it after a calculate call, so the
                        // values read below reflect the call for the current time. The offsets are
                        // one day in milliseconds.
                        instance.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis - 86400000L);
                        instance.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis);
                        if (instance.isNight) {
                            isNight = true;
                        }
                        long sunriseToday = instance.sunrise;
                        long sunsetToday = instance.sunset;
                        // This third call, for one day later, only supplies tomorrow's sunrise.
                        instance.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis + 86400000L);
                        long sunriseTomorrow = instance.sunrise;
                        long nextUpdate;
                        // The next update is the next sun event plus one minute: tomorrow's
                        // sunrise after sunset, today's sunset after sunrise, or today's sunrise
                        // before it. If either of today's values is -1, the answer is kept for 12
                        // hours instead.
                        if (sunriseToday != -1L && sunsetToday != -1L) {
                            if (currentTimeMillis > sunsetToday) {
                                nextUpdate = sunriseTomorrow;
                            } else if (currentTimeMillis > sunriseToday) {
                                nextUpdate = sunsetToday;
                            } else {
                                nextUpdate = sunriseToday;
                            }
                            nextUpdate += 60000L;
                        } else {
                            nextUpdate = currentTimeMillis + 43200000L;
                        }
                        cache.isNight = isNight;
                        cache.nextUpdate = nextUpdate;
                    }
                }
                return !isNight ? 1 : 2;
        }
    }

    @Override // unnamed.NightModeTrigger
    public final void refresh() {
        // Both modes respond the same way, asking the owner to update night mode with both flags
        // set.
        switch (mode) {
            case 0:
                owner.updateNightMode(true, true);
                return;
            default:
                owner.updateNightMode(true, true);
                return;
        }
    }
}
