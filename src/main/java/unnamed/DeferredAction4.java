package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The status line a moment after an online Sea Battle shot, unless a new game started meanwhile:
 * kind 0 after my shot's result (the opponent is aiming), kind 1 after the opponent's shot (my turn).
 */
public final class DeferredAction4 implements Runnable {

    public final byte kind;
    public final BattleshipView view;
    public final int generation;

    public DeferredAction4(BattleshipView view, int generation, byte kind) {
        this.kind = kind;
        this.view = view;
        this.generation = generation;
    }

    @Override
    public final void run() {
        BattleshipView v = view;
        if (v.generation != generation || v.gameOver) return;
        v.statusText = kind == 0
                ? v.text(new Object[]{v.secondary.opponentName()}, R.string.online_sea_aiming)
                : v.text(new Object[0], R.string.online_sea_your_shot);
        v.invalidate();
    }
}
