package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request about the player or a match by name: kinds 3 and 4 set the player's display name
 * (the answer is the profile), kind 8 sends the match's moves so far under that match name.
 */
public final class AppLoadRequest implements ThrowingTask {

    public final byte kind;
    public final Context context;
    public final String name;

    public AppLoadRequest(Context context, String name, byte kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        if (kind == 8) {
            return new GameState2(BackgroundExecutors.request(context, "POST", "/matches/" + name + "/sync", null));
        }
        return BackgroundExecutors.toPlayer(context, BackgroundExecutors.request(context, "PUT", "/players/me",
                new JSONObject().put("name", name)).getJSONObject("player"));
    }
}
