package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A live event of the games: its title and text, an optional badge, when it runs, and its games. */
public final class EventInfo {

    public final String id, title, description, badge;
    public final long startTime, endTime;
    public final ArrayList<Object> gameIds = new ArrayList<>();

    public EventInfo(JSONObject o) {
        id = o.optString("id", "");
        title = o.optString("title", "");
        description = o.optString("description", "");
        badge = o.optString("badge", "");
        startTime = o.optLong("start", 0L);
        endTime = o.optLong("end", 0L);
        JSONArray games = o.optJSONArray("games");
        if (games != null) for (int i = 0; i < games.length(); i++) gameIds.add(games.optString(i));
    }
}
