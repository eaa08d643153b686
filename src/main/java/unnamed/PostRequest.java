package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Posts to an online match: kind 2 the local player's fleet (or set-up) while the match is in set-up. */
public final class PostRequest implements ThrowingTask {

    public final byte kind;
    public final Context context;
    public final String match;
    public final JSONObject payload;

    public PostRequest(Context context, String match, JSONObject payload, byte kind) {
        this.kind = kind;
        this.context = context;
        this.match = match;
        this.payload = payload;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        return new GameState2(BackgroundExecutors.request(context, "POST", "/matches/" + match + "/setup", payload));
    }
}
