package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Takes the game service's answer to a pending-pass upload. When the service granted them, the
 * passes it names are started on this device, the pending list is cleared and the consumer gets
 * the progress with the pass time won. A failed upload leaves the list for a later try.
 */
public final class PassSyncCallback {
    public final byte kind;
    public final GameStateHolder holder;
    public final BaseActivity activity;
    public final Consumer consumer;

    public PassSyncCallback(GameStateHolder holder, BaseActivity activity, Consumer consumer, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
        this.consumer = consumer;
    }

    public void onResult(Object result) {
        if (!(result instanceof JSONObject)) {
            return;
        }
        JSONArray granted = ((JSONObject) result).optJSONArray("granted");
        long total = 0L;
        if (granted != null) {
            for (int i = 0; i < granted.length(); i++) {
                JSONObject pass = granted.optJSONObject(i);
                long ms = pass == null ? 0L : pass.optLong("ms", 0L);
                if (ms > 0L) {
                    total += PassUtils.grantPass(activity, ms);
                }
            }
        }
        ((SharedPreferences) holder.payload).edit().remove("pass_pending").apply();
        XpProgress progress = new XpProgress();
        progress.level = holder.getLevel();
        progress.previousLevel = progress.level;
        progress.passMillis = total;
        if (consumer != null && !activity.isFinishing()) {
            consumer.accept(progress);
        }
    }
}
