package unnamed;

import org.json.JSONObject;

/** One event of an online match: its type ("setup", "move", ...), the seat (1-based) that caused it and its details. */
public final class GameEvent {

    public final String type;
    public final int player;
    /** The seat again, as the dominoes read it. */
    public final int value;
    public final JSONObject payload;
    /** The same details. */
    public final JSONObject data;
    /** For a games event: its id and title. */
    public final String id, title;

    public GameEvent(JSONObject json) {
        type = json.optString("type", "");
        player = value = json.optInt("seat", json.optInt("player", 0));
        JSONObject details = json.optJSONObject("data");
        payload = data = details == null ? new JSONObject() : details;
        id = json.optString("id", "");
        title = json.optString("title", "");
    }
}
