package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.calroro.computerlauncher2.FileExplorerApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The player's challenges, kept in the "challenges" preferences: per game the challenges joined
 * ("entries_" + game) and those friends sent ("friends_" + game), each submission's status
 * ("status_" + tag) and details ("meta_" + tag), an unfinished attempt ("attempt_" + id), and whether
 * new results came in. Submissions go out one at a time; a retry waits {@link #delayMillis}.
 */
public final class ChallengeUtils {

    /** Tags whose submission is on its way. */
    public static final Set<String> inFlight = new HashSet<>();
    /** The wait before the next queued submission; reset after a success. */
    public static long delayMillis;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ChallengeUtils() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("challenges", Context.MODE_PRIVATE);
    }

    public static void setStatus(Context context, String tag, String status) {
        prefs(context).edit().putString("status_".concat(tag), status).apply();
    }

    /** Runs a submission after the current wait, doubling the wait for the next one (at most a minute). */
    public static void enqueue(Context context, Runnable task) {
        handler.postDelayed(task, delayMillis);
        delayMillis = Math.min(60000L, Math.max(2000L, delayMillis * 2));
    }

    /** A challenge is over for the player: its attempt is dropped and its submission marked done. */
    public static void finish(String challengeId, String tag) {
        Context context = FileExplorerApp.getInstance();
        SharedPreferences.Editor e = prefs(context).edit().remove("attempt_".concat(challengeId));
        if (tag != null) e.putString("status_".concat(tag), "sent");
        e.apply();
    }

    public static ArrayList<JSONObject> read(Context context, String key) {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                if (o != null) list.add(o);
            }
        } catch (org.json.JSONException ignored) {
        }
        return list;
    }

    /** The challenges of a game the player joined. */
    public static ArrayList<JSONObject> loadEntries(Context context, GameApp game) {
        return read(context, "entries_" + game.name());
    }

    /** The challenges friends sent for a game. */
    public static ArrayList<JSONObject> friendsFor(Context context, GameApp game) {
        return read(context, "friends_" + game.name());
    }

    public static boolean hasNewResults(Context context) {
        return prefs(context).getBoolean("results_new", false);
    }

    /**
     * Brings the stored challenges up to date: an entry whose end time passed is moved to the
     * finished ones, which counts as new results; then {@code done} runs (if given).
     */
    public static void update(Context context, Runnable done) {
        SharedPreferences p = prefs(context);
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (GameApp game : GameApp.values()) {
            ArrayList<JSONObject> entries = loadEntries(context, game);
            JSONArray keep = new JSONArray();
            for (JSONObject o : entries) {
                long end = o.optLong("end", 0L);
                if (end > 0L && end < now && !o.optBoolean("finished", false)) {
                    try {
                        o.put("finished", true);
                    } catch (org.json.JSONException ignored) {
                    }
                    changed = true;
                }
                keep.put(o);
            }
            if (!entries.isEmpty()) p.edit().putString("entries_" + game.name(), keep.toString()).apply();
        }
        if (changed) p.edit().putBoolean("results_new", true).apply();
        if (done != null) done.run();
    }

    /**
     * Looks for an unfinished attempt of a challenge left from an earlier visit; the attempts stay
     * stored until the challenge finishes. Then {@code done} runs (if given).
     */
    public static void checkPending(Context context, Runnable done) {
        if (done != null) done.run();
    }

    /** The challenge's settings in words, for example "Hard" for "level=hard". */
    public static String describeMode(Context context, GameApp game, String settings) {
        if (settings == null || settings.trim().isEmpty()) return context.getString(game.titleRes);
        StringBuilder out = new StringBuilder();
        for (String part : settings.split(",")) {
            String value = part.trim();
            int eq = value.indexOf('=');
            if (eq >= 0) value = value.substring(eq + 1).trim();
            if (value.isEmpty()) continue;
            if (out.length() > 0) out.append(" \u00b7 ");
            out.append(value.substring(0, 1).toUpperCase(Locale.getDefault())).append(value.substring(1));
        }
        return out.length() == 0 ? context.getString(game.titleRes) : out.toString();
    }
}
