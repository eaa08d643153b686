package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One countdown of the timers tool, or the pomodoro (id 0). state is 0 idle, 1 running (ends at
 * endMillis), 2 paused (remainingMillis left) or 3 finished. durationMillis is the length set for
 * the timer; totalMillis is the length of the current run, which the gauge measures against.
 */
public final class ReminderEntry {

    public int id;
    public String label = "";
    public int state;
    public long durationMillis;
    public long totalMillis;
    public long endMillis;
    public long remainingMillis;

    /** Runs the timer from now: a paused timer goes on with the time it had left. */
    public final void start(long now) {
        if (state == 2) {
            endMillis = now + remainingMillis;
        } else {
            if (durationMillis > 0L) totalMillis = durationMillis;
            endMillis = now + totalMillis;
        }
        remainingMillis = 0L;
        state = 1;
    }

    /** Back to idle with its full length. */
    public final void reset() {
        state = 0;
        remainingMillis = 0L;
        endMillis = 0L;
        if (durationMillis > 0L) totalMillis = durationMillis;
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("label", label).put("state", state)
                .put("duration", durationMillis).put("total", totalMillis)
                .put("end", endMillis).put("remaining", remainingMillis);
    }

    public static ReminderEntry fromJson(JSONObject json) {
        ReminderEntry entry = new ReminderEntry();
        entry.id = json.optInt("id");
        entry.label = json.optString("label");
        entry.state = json.optInt("state");
        entry.durationMillis = json.optLong("duration");
        entry.totalMillis = json.optLong("total");
        entry.endMillis = json.optLong("end");
        entry.remainingMillis = json.optLong("remaining");
        return entry;
    }
}
