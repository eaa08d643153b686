package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The weather widgets' shared state: the last snapshot, why a refresh failed and when, and the
 * single thread refreshes run on (one at a time, guarded by refreshing).
 */
public final class WeatherRepository {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    public static final Json json = new Json();
    public static volatile WeatherSnapshot cached;
    public static volatile WeatherStatus status;
    /** elapsedRealtime of the last failure, or 0. */
    public static volatile long failedAt;

    private WeatherRepository() {
    }

    /** Encodes a snapshot to the text that is saved. */
    public static final class Json {
        public final String encode(WeatherSnapshot.Serializer serializer, WeatherSnapshot snapshot) {
            try {
                return serializer.toJson(snapshot).toString();
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * The newest last-known location of any enabled provider, or null without the location
     * permission or a fix.
     */
    public static Location currentLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException ignored) {
                // A provider that still refuses is skipped.
            }
        }
        return best;
    }

    /** The town of the location, or null when the geocoder has none. */
    @SuppressWarnings("deprecation")
    public static String cityName(Context context, Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) return null;
            Address address = found.get(0);
            return address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        } catch (Exception e) {
            return null;
        }
    }
}
