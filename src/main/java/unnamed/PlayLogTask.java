/*
 * Records one play of a game in the "game_times" preferences: run splits time into hour and
 * weekday, adds one to the game's total and to its hour-bucket counter, adds one to a slot of the
 * weekly weight grid, and counts the session.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/** Notes in the game stats that a game was opened (kind 2) at {@code time}. */
public final class PlayLogTask implements Runnable {

    public final byte kind;
    public final Context context;
    public final long time;
    public final GameApp game;

    public PlayLogTask(Context context, long time, GameApp game, byte kind) {
        this.kind = kind;
        this.context = context;
        this.time = time;
        this.game = game;
    }

    @Override
    public final void run() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int bucket = GameStats.hourBucket(hourOfDay);
        SharedPreferences prefs = context.getSharedPreferences("game_times", Context.MODE_PRIVATE);
        String total = "g_" + game.name(), hour = "p" + bucket + "_" + game.name();
        float[] weights = GameStats.loadWeights(prefs);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the slot runs from 0 to 167; for example,
        // Tuesday at 14:00 gives (3 - 1) * 24 + 14 = 62.
        weights[(c.get(Calendar.DAY_OF_WEEK) - 1) * 24 + hourOfDay] += 1f;
        // All five values go in one edit, which apply writes asynchronously; a missing counter
        // reads as 0, so a game's first play stores 1.
        prefs.edit().putFloat(total, prefs.getFloat(total, 0f) + 1f)
                .putFloat(hour, prefs.getFloat(hour, 0f) + 1f)
                .putString("w", GameStats.saveWeights(weights))
                .putInt("sessions", prefs.getInt("sessions", 0) + 1)
                .putLong("last_play", time).apply();
    }
}
