package unnamed;


import androidx.activity.result.ActivityResultCallback;

import com.calroro.computerlauncher2.games.GamesActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Answers for the games screen, by kind: 0 the notification permission for the daily reminder,
 * 1 the live events, 2 the daily game and popular games, 3 the player's progress from the
 * service, 4 the search text, 5 a pass synced by the progress store. The screen is rebuilt after.
 */
public final class GamesCallback implements ActivityResultCallback<Object>, BackgroundExecutors.Callback,
        ClearableField.QueryListener, Consumer<Object> {

    public final byte kind;
    public final GamesActivity activity;

    public GamesCallback(GamesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0: the answer to the notification permission asked for the daily reminder. Refused,
     * the reminder is turned off again, since it could not show.
     */
    @Override
    public final void onActivityResult(Object result) {
        if (Boolean.FALSE.equals(result)) {
            ((android.content.SharedPreferences) activity.progressStore.prefs).edit()
                    .putBoolean("reminder", false).apply();
            com.calroro.computerlauncher2.games.GameReminder.scheduleReminder(activity);
            activity.refreshIfActive();
        }
    }

    @Override
    public final void onResult(Object value, String error) {
        if (!(value instanceof JSONObject)) return;
        JSONObject json = (JSONObject) value;
        if (kind == 1) {
            ArrayList<EventInfo> events = new ArrayList<>();
            JSONArray list = json.optJSONArray("events");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    if (o != null) events.add(new EventInfo(o));
                }
            }
            activity.events = events;
        } else if (kind == 2) {
            if (json.has("game")) {
                activity.getApplicationContext().getSharedPreferences("games_daily", 0).edit()
                        .putString("date", json.optString("date")).putString("game", json.optString("game"))
                        .putLong("ends", json.optLong("ends", 0L)).apply();
            }
            JSONArray popular = json.optJSONArray("popular");
            if (popular != null) {
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < popular.length(); i++) ids.add(popular.optString(i));
                activity.popularGameIds = ids;
            }
        }
        activity.refreshIfActive();
    }

    @Override
    public final void onQueryChanged(String query) {
        activity.searchQuery = query == null ? "" : query.trim();
        activity.refreshIfActive();
    }

    @Override
    public final void accept(Object passes) {
        activity.refreshIfActive();
    }
}
