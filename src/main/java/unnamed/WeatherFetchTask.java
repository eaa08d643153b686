/*
 * Runs one of two jobs chosen by kind. Kind 0 refreshes the stored place if it is older than a day
 * and fetches current and hourly weather from Open-Meteo. The results go into the "depth_weather"
 * preferences, and the outcome is posted to WeatherApi.handler. Any other kind acts as a scheduled
 * trigger: it does something only while it is still WeatherScheduler.pending, and then it clears
 * that slot and starts a refresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherFetchTask
        implements Runnable {
    public final byte kind;
    public final Context context;

    public WeatherFetchTask(Context context, byte b) {
        this.kind = b;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = kind;
        Context context = this.context;
        switch (i) {
            case 0:
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("depth_weather", 0);
                boolean updated = false;
                // place_at absent reads as 0, so the first run always counts as stale. Example: a
                // place stored 25 hours ago exceeds the limit of 86,400,000 ms and is looked up
                // again.
                boolean placeKnown = !(System.currentTimeMillis() - sharedPreferences.getLong("place_at", 0L) > 86400000);
                if (!placeKnown) {
                    // the stored place is older than a day: look it up again
                    String[] placeUrls = WeatherApi.placeUrls;
                    // Tries the first two place URLs in order and stops at the first one that
                    // yields both coordinates. A thrown error or a missing coordinate moves on to
                    // the next URL.
                    for (int index = 0; index < 2; index++) {
                        String placeUrl = placeUrls[index];
                        try {
                            JSONObject place = new JSONObject(WeatherApi.download(placeUrl));
                            double latitude = place.optDouble("latitude", Double.NaN);
                            double longitude = place.optDouble("longitude", Double.NaN);
                            // optDouble returns NaN for an absent or non-numeric field, so partial
                            // answers are never saved.
                            if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
                                context.getApplicationContext().getSharedPreferences("depth_weather", 0).edit()
                                        .putFloat("latitude", (float) latitude)
                                        .putFloat("longitude", (float) longitude)
                                        .putString("place", place.optString("city", ""))
                                        .putLong("place_at", System.currentTimeMillis()).apply();
                                placeKnown = true;
                                break;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If the lookup failed, coordinates stored earlier are still used. With no stored
                // latitude no forecast is fetched, and updated stays false.
                if (placeKnown || sharedPreferences.contains("latitude")) {
                    // Coordinates are stored as floats and formatted to two decimals, so 52.5201
                    // is sent as 52.52. Locale.US keeps the decimal point whatever the device
                    // locale.
                    double lat = sharedPreferences.getFloat("latitude", 0.0f);
                    double lon = sharedPreferences.getFloat("longitude", 0.0f);
                    try {
                        // Requests 72 hourly values with times in Unix seconds, along with the
                        // current readings.
                        String forecastUrl = String.format(Locale.US,
                                "https://api.open-meteo.com/v1/forecast?latitude=%.2f&longitude=%.2f&current=temperature_2m,weather_code&hourly=temperature_2m,weather_code&forecast_hours=%d&timeformat=unixtime",
                                Double.valueOf(lat), Double.valueOf(lon), Integer.valueOf(72));
                        JSONObject jsonObject = new JSONObject(WeatherApi.download(forecastUrl));
                        JSONObject current = jsonObject.optJSONObject("current");
                        // Nothing is written unless the current block has a temperature. In that
                        // case all earlier stored values stay as they were.
                        if (current != null && current.has("temperature_2m")) {
                            // "hours" is removed first, so a stale hourly list is dropped when the
                            // new response lacks one. A missing weather_code is stored as -1.
                            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("depth_weather", 0).edit().putFloat("celsius", (float) current.getDouble("temperature_2m")).putInt("code", current.optInt("weather_code", -1)).putLong("fetched_at", System.currentTimeMillis()).remove("hours");
                            JSONObject hourly = jsonObject.optJSONObject("hourly");
                            JSONArray times = hourly == null ? null : hourly.optJSONArray("time");
                            JSONArray temperatures = hourly == null ? null : hourly.optJSONArray("temperature_2m");
                            JSONArray codes = hourly == null ? null : hourly.optJSONArray("weather_code");
                            if (times != null && temperatures != null && codes != null) {
                                JSONArray hours = new JSONArray();
                                // Bounded by the shortest of the three arrays: 72 times and 70
                                // temperatures give at most 70 entries. Hours with a null
                                // temperature are skipped.
                                for (int index = 0; index < times.length() && index < temperatures.length() && index < codes.length(); index++) {
                                    if (!temperatures.isNull(index)) {
                                        // Each entry is stored as [unixTime, celsius, code].
                                        hours.put(new JSONArray().put(times.getLong(index)).put(temperatures.getDouble(index)).put(codes.optInt(index, -1)));
                                    }
                                }
                                editor.putString("hours", hours.toString());
                            }
                            // apply saves the edit in the background. updated becomes true only
                            // after the current reading has been stored.
                            editor.apply();
                            updated = true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The result is posted whether or not the update succeeded, so the receiver learns
                // of failures too.
                WeatherApi.handler.post(new WeatherResultPoster(this, updated));
                return;
            default:
                // A task that was replaced as pending does nothing, so only the latest scheduled
                // trigger fires.
                if (WeatherScheduler.pending == this) {
                    WeatherScheduler.pending = null;
                    // On the main thread the refresh starts at once. On any other thread it is
                    // handed to WeatherScheduler.handler as a StartupTask of kind 14.
                    if (ComparisonUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        WeatherScheduler.refresh(context);
                        return;
                    } else {
                        WeatherScheduler.handler.post(new StartupTask(context, (byte) 14));
                        return;
                    }
                }
                return;
        }
    }
}
