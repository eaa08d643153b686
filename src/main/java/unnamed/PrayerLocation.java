/*
 * Keeps one chosen place in its own preferences file and reads it back as an immutable value.
 * Because preferences have no double type, each coordinate is stored as the raw bits of the double
 * in a long, and load reverses that conversion.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The place prayer times and the qibla are worked out for. Until one is set, Makkah stands in
 * and fallback is true.
 */
public final class PrayerLocation {
    public static final String PREFS = "tool_prayer_location";

    public final String name;
    public final double latitude;
    public final double longitude;
    /**
     * True only for the built-in default, so callers can tell a saved place from none.
     */
    public final boolean fallback;

    public PrayerLocation(String name, double latitude, double longitude, boolean fallback) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fallback = fallback;
    }

    public static PrayerLocation load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Both coordinates must be present, or the Makkah default with fallback set is returned. A
        // saved place without a name reads back with an empty name.
        if (!prefs.contains("lat") || !prefs.contains("lon")) {
            return new PrayerLocation("Makkah", 21.4225, 39.8262, true);
        }
        return new PrayerLocation(prefs.getString("name", ""),
                Double.longBitsToDouble(prefs.getLong("lat", 0L)),
                Double.longBitsToDouble(prefs.getLong("lon", 0L)), false);
    }

    public static void save(Context context, String name, double latitude, double longitude) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("name", name)
                .putLong("lat", Double.doubleToRawLongBits(latitude))
                .putLong("lon", Double.doubleToRawLongBits(longitude))
                .apply();
    }
}
