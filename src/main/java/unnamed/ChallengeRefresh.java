/*
 * Handles the answer to the challenges request. When the value is a JSON object with a
 * "challenges" array, the array is split by its "game" field into one "entries_" key per GameApp,
 * and "results_new" is set if any challenge came back. onSettled then runs if this answer brought
 * challenges or if new results were already flagged before it. An error, a non-object value or a
 * missing array stores nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calroro.computerlauncher2.games.GamesActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the player's challenges from the service: keeps them per game for the challenge cards and
 * marks new results; then, or when results were already new, the screen is refreshed.
 */
public final class ChallengeRefresh implements BackgroundExecutors.Callback {

    public final GamesActivity activity;
    public final boolean hadNewResults;
    public final Runnable onSettled;

    public ChallengeRefresh(GamesActivity activity, boolean hadNewResults, Runnable onSettled) {
        this.activity = activity;
        this.hadNewResults = hadNewResults;
        this.onSettled = onSettled;
    }

    @Override
    public final void onResult(Object value, String error) {
        boolean changed = false;
        if (value instanceof JSONObject) {
            JSONArray list = ((JSONObject) value).optJSONArray("challenges");
            if (list != null) {
                SharedPreferences.Editor e = ChallengeUtils.prefs(activity).edit();
                for (GameApp game : GameApp.values()) {
                    JSONArray mine = new JSONArray();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.optJSONObject(i);
                        if (o != null && game.name().equals(o.optString("game"))) mine.put(o);
                    }
                    // A game with no challenges in this answer has its stored list removed. An
                    // empty array therefore clears every game's entries but leaves changed false.
                    if (mine.length() > 0) e.putString("entries_" + game.name(), mine.toString());
                    else e.remove("entries_" + game.name());
                }
                if (list.length() > 0) e.putBoolean("results_new", true);
                e.apply();
                changed = list.length() > 0;
            }
        }
        // With nothing changed and no earlier new results, onSettled does not run.
        if (changed || hadNewResults) onSettled.run();
    }
}
