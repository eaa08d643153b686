package unnamed;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * Deferred work on a game view: kind 0 starts (or starts over) the game, kind 1 brings up the
 * result sheet of the game that just ended, unless the game was started over meanwhile, and kind 2
 * shows a board game's win streak in the header after a new game.
 */
public final class GameViewTask implements Runnable {

    public final byte kind;
    public final BaseGameView view;
    public final int score;
    public final boolean newBest;
    public final XpProgress progress;

    public GameViewTask(BaseGameView view, byte kind) {
        this(view, 0, false, null, kind);
    }

    public GameViewTask(BaseGameView view, int score, boolean newBest, XpProgress progress, byte kind) {
        this.kind = kind;
        this.view = view;
        this.score = score;
        this.newBest = newBest;
        this.progress = progress;
    }

    @Override
    public final void run() {
        BaseGameView view = this.view;
        if (kind == 0) {
            view.restart();
            return;
        }
        if (kind == 2) {
            view.reportScore(((BoardGameView) view).getStreak());
            return;
        }
        GameActivity activity = view.activity;
        if (view.finishing && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.showResultPanel(score, newBest, -1, progress);
        }
    }
}
