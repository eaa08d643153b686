package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;

/**
 * A friend challenge being played in the game screen: which challenge, its rule ("score_desc",
 * "solved_then_time_asc", ...) and settings, and the time and moves of the attempt saved from
 * an earlier visit, which count on. The static methods open the challenges screen.
 */
public final class ChallengeInfo {
    /** Gives the state of the game being played. */
    public final class Source {
        public GameState current() {
            return gameView.snapshot();
        }
    }

    public final Activity activity;
    public final BaseGameView gameView;
    public final GameApp game;
    public final String challengeId;
    /** The tag its submission is known by. */
    public final String challengeTag;
    public final String rule;
    /** The rule's order: "time_asc", "score_desc" and the like. */
    public final String sortOrder;
    public final String settings;
    public final Source source = new Source();
    public long baseElapsed;
    public long baseMoves;
    public boolean finished;
    public boolean completed;

    public ChallengeInfo(GameActivity activity, BaseGameView gameView, GameApp game, String challengeId, String rule, String settings) {
        this.activity = activity;
        this.gameView = gameView;
        this.game = game;
        this.challengeId = challengeId;
        this.challengeTag = challengeId;
        this.rule = rule;
        this.sortOrder = rule.startsWith("solved_then_") ? rule.substring("solved_then_".length()) : rule;
        this.settings = settings;
        SharedPreferences prefs = ChallengeUtils.prefs(activity);
        this.finished = "sent".equals(prefs.getString("status_".concat(challengeId), null));
        this.completed = finished;
        String attempt = prefs.getString("attempt_".concat(challengeId), null);
        if (attempt != null) {
            String[] parts = attempt.split(",");
            try {
                baseElapsed = Long.parseLong(parts[0]);
                baseMoves = parts.length > 1 ? Long.parseLong(parts[1]) : 0L;
            } catch (NumberFormatException e) {
                baseElapsed = 0L;
                baseMoves = 0L;
            }
        }
    }

    /** The state with the earlier attempt's time and moves added on. */
    public GameState prepare(GameState state) {
        return new GameState(state.solved, state.elapsedMs + baseElapsed, state.moves + (int) baseMoves, state.penalty);
    }

    /** Keeps the attempt so far, to go on from next time. */
    public void load(GameState state) {
        ChallengeUtils.prefs(activity).edit().putString("attempt_".concat(challengeId),
                state.elapsedMs + "," + state.moves + "," + state.penalty).apply();
    }

    /** The challenges of the game, from the game screen. */
    public static void open(GameActivity activity, GameApp game, ButtonFactory dialog) {
        ChallengesActivity.start(activity, null, false);
    }

    public static void show(ChallengesActivity activity, Challenge challenge, boolean join) {
        activity.refresh();
    }

    public static void show(ChallengesActivity activity, GameApp game, Challenge challenge) {
        activity.refresh();
    }

    /** After a challenge game: the challenges screen shows where the player stands. */
    public static void showResult(GameActivity activity, Challenge challenge, boolean finished) {
        ChallengeInfo session = activity.challengeSession;
        ChallengesActivity.start(activity, session != null ? session.challengeId : null, false);
    }

    public static void startChallenge(GameActivity activity, GameApp game, Challenge challenge) {
        ChallengesActivity.start(activity, null, false);
    }
}
