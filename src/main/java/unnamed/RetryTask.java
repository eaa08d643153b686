package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Sends a rejected challenge submission once more: the payload goes to the challenge service for
 * the game and challenge stored with the submission (parts: game, challenge id, attempt); the
 * answer goes to a submit callback that allows no further retry.
 */
public final class RetryTask implements Runnable {
    public final Context context;
    public final GameApp game;
    public final String[] parts;
    public final String tag;
    public final JSONObject payload;
    public final SubmitListener listener;
    public final String previousError;

    public RetryTask(Context context, GameApp game, String[] parts, String tag, JSONObject payload,
            SubmitListener listener, String previousError) {
        this.context = context;
        this.game = game;
        this.parts = parts;
        this.tag = tag;
        this.payload = payload;
        this.listener = listener;
        this.previousError = previousError;
    }

    @Override
    public void run() {
        ChallengeUtils.inFlight.add(tag);
        SubmitCallback callback = new SubmitCallback(listener, context, tag, payload, true);
        new Thread(() -> {
            DateFormatter response;
            try {
                JSONObject answer = BackgroundExecutors.request(context, "POST",
                        "/challenges/" + parts[1] + "/entries", payload);
                response = new DateFormatter(answer, null, 200, (byte) 3);
            } catch (IOException e) {
                response = new DateFormatter(null, "offline", 0, (byte) 3);
            } catch (JSONException | RuntimeException e) {
                response = new DateFormatter(null, "internal_error", 500, (byte) 3);
            }
            DateFormatter result = response;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }
}
