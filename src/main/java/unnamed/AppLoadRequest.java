package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request about the player or a match by name: kinds 3 and 4 set the player's display name
 * (the answer is the profile), kind 5 removes the player's photo (the answer is the profile), kind 6
 * deletes the player's account (the answer is Boolean.TRUE, and the cached account is cleared),
 * kind 8 sends the match's moves so far under that match name.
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
        if (kind == 5) {
            return BackgroundExecutors.toPlayer(context, BackgroundExecutors.request(context, "DELETE",
                    "/players/me/avatar", null).getJSONObject("player"));
        }
        if (kind == 6) {
            BackgroundExecutors.request(context, "DELETE", "/players/me", null);
            BackgroundExecutors.prefs(context).edit().clear().apply();
            return Boolean.TRUE;
        }
        if (kind == 8) {
            return new GameState2(BackgroundExecutors.request(context, "POST", "/matches/" + name + "/sync", null));
        }
        return BackgroundExecutors.toPlayer(context, BackgroundExecutors.request(context, "PUT", "/players/me",
                new JSONObject().put("name", name)).getJSONObject("player"));
    }
}
