package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends the play counts of a finished day ({@code day} as yyyy-mm-dd) to the game service. */
public final class SubmitFleetTask implements ThrowingTask {

    public final Context context;
    public final JSONObject plays;
    public final String day;

    public SubmitFleetTask(Context context, JSONObject plays, String day) {
        this.context = context;
        this.plays = plays;
        this.day = day;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        BackgroundExecutors.request(context, "POST", "/players/me/plays", new JSONObject().put("day", day).put("plays", plays));
        return Boolean.TRUE;
    }
}
