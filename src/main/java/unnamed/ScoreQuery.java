package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Reads one leaderboard from the game service: the top 100 of a game for a period (1 all time,
 * 2 this week, 3 today, 4 an event), with the player's own entry. The answer is the service's
 * JSON: "unit", "entries" (each "rank", "name", "avatar", "score", "me") and "me" (the player's
 * "rank" and "score", when ranked).
 */
public final class ScoreQuery implements ThrowingTask {

    public final int period;
    public final Context context;
    public final String event;
    public final String game;

    public ScoreQuery(int period, Context context, String event, String game) {
        this.period = period;
        this.context = context;
        this.event = event;
        this.game = game;
    }

    public static String periodName(int period) {
        switch (period) {
            case 2: return "week";
            case 3: return "day";
            case 4: return "event";
            default: return "all";
        }
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        Uri.Builder path = Uri.parse("/leaderboards/" + Uri.encode(game)).buildUpon()
                .appendQueryParameter("period", periodName(period))
                .appendQueryParameter("limit", "100");
        if (event != null) path.appendQueryParameter("event", event);
        JSONObject answer = BackgroundExecutors.request(context, "GET", path.build().toString(), null);
        return answer;
    }
}
