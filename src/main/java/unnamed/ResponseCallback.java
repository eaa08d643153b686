package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives a server response. Callers hand it over through onResult, which passes it to
 * onResponse. The trivia game's callbacks fill the game from it: kind 0 with the categories,
 * kind 1 with a round of questions. Other callbacks extend this and override onResponse.
 */
public class ResponseCallback {

    public final TriviaGame game;
    public final byte kind;

    public ResponseCallback(TriviaGame game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    protected ResponseCallback() {
        this.game = null;
        this.kind = -1;
    }

    public void onResult(DateFormatter response) {
        onResponse(response);
    }

    public void onResponse(DateFormatter response) {
        if (game == null || game.destroyed) {
            return;
        }
        if (kind == 0) {
            JSONArray categories = listOf(response.body, "categories");
            if (categories != null) {
                game.categories = categories;
            }
            // Stage 1 shows the setup screen's offline banner.
            game.stage = "offline".equals(response.error) ? 1 : 0;
            if (!game.playing && !game.over) {
                game.render();
            }
            return;
        }
        game.loading = false;
        JSONArray list = listOf(response.body, "questions");
        if (list == null) {
            game.errorCode = R.string.ap_content_failed;
            game.render();
            return;
        }
        JSONArray questions = TriviaGame.filterValid(list);
        if (questions.length() == 0) {
            game.errorCode = R.string.ap_trivia_none;
            game.render();
            return;
        }
        game.questions = questions;
        game.playing = true;
        game.over = false;
        game.questionIndex = 0;
        game.score = 0;
        game.selectedAnswer = -1;
        game.offline = "offline".equals(response.error);
        game.saveState();
        game.render();
    }

    /** The array itself, or the array the object holds under key; null for anything else. */
    private static JSONArray listOf(Object body, String key) {
        if (body instanceof JSONArray) {
            return (JSONArray) body;
        }
        if (body instanceof JSONObject) {
            return ((JSONObject) body).optJSONArray(key);
        }
        return null;
    }
}
