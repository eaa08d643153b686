package unnamed;

import com.calroro.computerlauncher2.games.GameActivity;

/** Takes the rewards the progress store found after a game (kind 0) and shows them on the game screen. */
public final class StatsCallback {

    public final byte kind;
    public final GameActivity activity;

    public StatsCallback(GameActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onRewards(XpProgress progress) {
        if (!activity.isFinishing() && !activity.isDestroyed()) BarFactory.showProgress(activity, progress);
    }
}
