package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A live event of the games: its title and text, an optional badge, when it runs, and its games. */
public final class EventInfo {

    public final String id, title, description, badge;
    public final long startTime, endTime;
    public final ArrayList<Object> gameIds = new ArrayList<>();
    /** The event as the service sent it. */
    public final JSONObject json;

    public EventInfo(JSONObject o) {
        json = o;
        id = o.optString("id", "");
        title = o.optString("title", "");
        description = o.optString("description", "");
        badge = o.optString("badge", "");
        startTime = o.optLong("start", 0L);
        endTime = o.optLong("end", 0L);
        JSONArray games = o.optJSONArray("games");
        if (games != null) for (int i = 0; i < games.length(); i++) gameIds.add(games.optString(i));
    }

    /** The event as a game screen takes it (its id and title), for opening one of its games. */
    public final GameEvent asGameEvent() {
        return new GameEvent(json);
    }
}
