package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * When the player plays games, kept in the "game_times" preferences: the number of sessions, the
 * last play, plays per game ("g_" + name) and per game and time of day ("p" + bucket + "_" + name),
 * and plays per hour of the week ("w", 168 values), which the launcher uses to suggest a game at
 * the right moment.
 */
public final class GameStats {

    /** One thread, so the writes and reads of the play log never overlap. */
    public static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    private GameStats() {
    }

    /** The time of day of an hour: 0 night (0-5), 1 morning (6-11), 2 afternoon (12-17), 3 evening. */
    public static int hourBucket(int hourOfDay) {
        return Math.max(0, Math.min(23, hourOfDay)) / 6;
    }

    /** The plays per hour of the week (0 is Sunday 0:00); 168 values. */
    public static float[] loadWeights(SharedPreferences prefs) {
        float[] w = new float[168];
        String[] parts = prefs.getString("w", "").split(",");
        for (int i = 0; i < parts.length && i < 168; i++) {
            try {
                w[i] = Float.parseFloat(parts[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return w;
    }

    public static String saveWeights(float[] w) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < w.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(w[i]);
        }
        return sb.toString();
    }

    /** An hour's weight with half of each neighbouring hour's, so habits a little off the hour count. */
    public static float weightAt(int weekHour, float[] w) {
        int h = Math.floorMod(weekHour, 168);
        return w[h] + 0.5f * (w[Math.floorMod(h - 1, 168)] + w[Math.floorMod(h + 1, 168)]);
    }
}
