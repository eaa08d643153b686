/*
 * On a long press it gives haptic feedback and opens LeaderboardActivity from the games screen,
 * with the game's name as the "game" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.games.LeaderboardActivity;

/** A long press on a game tile (kind 1) opens the game's leaderboard. */
public final class LongClickHandler implements View.OnLongClickListener {

    public final byte kind;
    public final GamesActivity activity;
    public final GameApp game;

    public LongClickHandler(GamesActivity activity, GameApp game, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Constant 0 is HapticFeedbackConstants.LONG_PRESS, the vibration Android uses for long
        // presses.
        v.performHapticFeedback(0);
        activity.startActivity(new Intent(activity, LeaderboardActivity.class).putExtra("game", game.name()));
        // Returning true marks the long press as handled, so the view does not also fire its
        // ordinary click when the finger lifts.
        return true;
    }
}
