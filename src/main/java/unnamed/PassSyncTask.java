package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Sends the passes earned on streaks and waiting in "pass_pending" to the game service, which
 * grants them; its answer is the service's reply. Offline, or without an account, it fails and
 * the passes stay pending.
 */
public final class PassSyncTask implements ThrowingTask {
    public final byte kind;
    public final Context context;

    public PassSyncTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object run() throws IOException, JSONException {
        String pending = context.getSharedPreferences("games_progress", Context.MODE_PRIVATE)
                .getString("pass_pending", "[]");
        JSONObject body = new JSONObject().put("passes", new org.json.JSONArray(pending));
        return BackgroundExecutors.request(context, "POST", "/passes/claim", body);
    }
}
