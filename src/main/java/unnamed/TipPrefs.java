package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * What the home screen tips remember ("home_tips" preferences): the day a tip was last shown
 * (home_tip_last_day, at most one a day), when the go-pro and customize tips may come again
 * (home_tip_next_go_pro, home_tip_next_customize), and how long the launcher has run this session.
 */
public final class TipPrefs {
    /** A tip of a kind waits a week before it is shown again. */
    static final long REPEAT_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static final long SESSION_START = SystemClock.elapsedRealtime();

    private TipPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("home_tips", Context.MODE_PRIVATE);
    }

    /** Today, as a number that changes at local midnight. */
    public static long today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 1000L + now.get(Calendar.DAY_OF_YEAR);
    }

    /** How long the launcher has run since it started this session. */
    public static long sessionMillis(SharedPreferences prefs) {
        return SystemClock.elapsedRealtime() - SESSION_START;
    }

    /** A tip was shown today: kind 1 the customize tip, 2 the go-pro tip, 3 a games tip. */
    public static void markShown(Context context, int kind) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = getPrefs(context).edit().putLong("home_tip_last_day", today());
        if (kind == 1) {
            editor.putLong("home_tip_next_customize", now + REPEAT_MILLIS);
        } else if (kind == 2) {
            editor.putLong("home_tip_next_go_pro", now + REPEAT_MILLIS);
        }
        editor.apply();
    }
}
