/*
 * Posts the game, score and daily flag to /scores and turns the JSON answer into a ScoreInfo. I/O
 * and JSON errors pass up to whoever runs the task.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends a score to a game's leaderboard (and the daily one for the daily game); the answer is the rank. */
public final class LeaderboardSubmitTask implements ThrowingTask {

    public final String game;
    public final int score;
    public final Context context;
    public final boolean daily;

    public LeaderboardSubmitTask(String game, int score, Context context, boolean daily) {
        this.game = game;
        this.score = score;
        this.context = context;
        this.daily = daily;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        JSONObject answer = BackgroundExecutors.request(context, "POST", "/scores",
                new JSONObject().put("game", game).put("score", score).put("daily", daily));
        // Missing fields default to false or 0, except that best falls back to the submitted score
        // and daily_challenge to the daily flag sent. For example, an answer holding only rank 5
        // gives listed false, new_best false, rank 5 and best equal to score.
        return new ScoreInfo(answer.optBoolean("listed", false), answer.optBoolean("new_best", false),
                answer.optInt("rank", 0), answer.optInt("best", score), answer.optInt("today_rank", 0),
                answer.optBoolean("daily_challenge", daily));
    }
}
