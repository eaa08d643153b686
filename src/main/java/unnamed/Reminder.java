package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tool reminder: its id, when it is due (wall-clock milliseconds), the notification's title and
 * text, how often it repeats (0 for once) and extra, the name of the tool it opens.
 */
public final class Reminder {

    public final String id;
    public final long triggerTime;
    public final String title;
    public final String body;
    public final long repeat;
    public final String extra;

    public Reminder(String id, long triggerTime, String title, String body, long repeat, String extra) {
        this.id = id;
        this.triggerTime = triggerTime;
        this.title = title == null ? "" : title;
        this.body = body == null ? "" : body;
        this.repeat = repeat;
        this.extra = extra == null ? "" : extra;
    }

    public final JSONObject toJson() {
        try {
            return new JSONObject().put("at", triggerTime).put("title", title).put("body", body)
                    .put("repeat", repeat).put("tool", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Reminder fromJson(String id, JSONObject json) {
        return new Reminder(id, json.optLong("at"), json.optString("title"), json.optString("body"),
                json.optLong("repeat"), json.optString("tool"));
    }
}
