package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the stored weather ("depth_weather") fresh: refresh fetches it when it is older than the
 * refresh interval, and schedules the next refresh (pending), which WeatherFetchTask kind 1 runs.
 */
public final class WeatherScheduler {
    /** How often the weather is fetched: every 30 minutes. */
    public static final long INTERVAL_MILLIS = 1800000L;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static WeatherFetchTask pending;
    public static boolean fetching;

    private WeatherScheduler() {
    }

    /** Runs on the main thread. */
    public static void refresh(Context context) {
        Context app = context.getApplicationContext();
        long fetchedAt = app.getSharedPreferences("depth_weather", 0).getLong("fetched_at", 0L);
        if (!fetching && System.currentTimeMillis() - fetchedAt >= INTERVAL_MILLIS) {
            fetching = true;
            new Thread(new WeatherFetchTask(app, (byte) 0), "weather").start();
        }
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new WeatherFetchTask(app, (byte) 1);
        handler.postDelayed(pending, INTERVAL_MILLIS);
    }
}
