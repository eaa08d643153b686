package unnamed;

import com.calroro.computerlauncher2.games.GameActivity;

/** Joins the online match the game screen was opened for (kind 10), once the screen is laid out. */
public final class MatchJoinRunnable implements Runnable {

    public final byte kind;
    public final GameActivity activity;
    public final String match;

    public MatchJoinRunnable(GameActivity activity, String match, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.match = match;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.gameView == null || activity.gameView.onlineHelper == null) return;
        GameSession session = activity.gameView.onlineHelper.session;
        session.pendingMatch = match;
        session.rejoin();
    }
}
