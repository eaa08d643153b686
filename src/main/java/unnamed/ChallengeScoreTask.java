package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Creates a challenge to beat a score in a game; the service answers with the link to share. */
public final class ChallengeScoreTask implements ThrowingTask {

    public final Context context;
    public final String game;
    public final int score;

    public ChallengeScoreTask(Context context, String game, int score) {
        this.context = context;
        this.game = game;
        this.score = score;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        JSONObject answer = BackgroundExecutors.request(context, "POST", "/challenges",
                new JSONObject().put("game", game).put("score", score));
        return new ShareInfo(answer.optString("link", ""));
    }
}
