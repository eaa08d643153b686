package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * The phone's side of an offline Sea Battle, paced after the player's shot: kind 0 ends the game
 * won (the last enemy ship went down), kind 1 shows that the phone is aiming, kind 2 fires the
 * phone's shot. The phone finishes off a ship it has hit; the hard level also never fires next to a
 * ship it sank, where no ship can be.
 */
public final class DelayedTask3 implements Runnable {

    public static final int BOARD = 10;

    public final byte kind;
    public final BattleshipView view;

    public DelayedTask3(BattleshipView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        BattleshipView v = view;
        if (kind == 0) {
            v.finishGame(true);
            return;
        }
        if (kind == 1) {
            v.statusText = v.text(new Object[0], R.string.game_phone_thinking);
            return;
        }
        int target = pickTarget(v);
        if (target < 0) return;
        int[][] fleet = v.myFleet;
        int hitShip = BattleshipView.shipIndexAt(fleet, target);
        v.myShots[target] = hitShip >= 0 ? 2 : 1;
        v.startShotAnimation(1, target, hitShip >= 0);
        if (hitShip >= 0 && BattleshipView.isSunk(fleet, v.myShots, hitShip)) {
            v.myShipSunk[hitShip] = true;
            markAround(v, fleet[hitShip]);
            v.playSound(SoundEffect.WRONG);
            v.statusText = v.text(new Object[0], R.string.g_seabattle_sunk);
            if (BattleshipView.countUnsunk(v.myShipSunk) == 0) {
                v.finishGame(false);
                return;
            }
        } else {
            v.playSoundVolume(hitShip >= 0 ? SoundEffect.BOOM : SoundEffect.SPLASH, hitShip >= 0 ? 0.8f : 1f);
            v.statusText = v.text(new Object[0], hitShip >= 0 ? R.string.g_seabattle_hit : R.string.g_seabattle_miss);
        }
        v.phase = 1;
        v.statusText = v.statusText + " \u00b7 " + v.text(new Object[0], R.string.g_seabattle_your_shot);
    }

    /** Next to a hit of a ship still afloat if there is one, else any square the phone may fire at. */
    public static int pickTarget(BattleshipView v) {
        ArrayList<Integer> near = new ArrayList<>();
        ArrayList<Integer> any = new ArrayList<>();
        for (int cell = 0; cell < BOARD * BOARD; cell++) {
            int row = cell / BOARD, col = cell % BOARD;
            if (!v.canFire(row, col)) continue;
            any.add(cell);
            int[][] around = {{row - 1, col}, {row + 1, col}, {row, col - 1}, {row, col + 1}};
            for (int[] n : around) {
                if (n[0] < 0 || n[1] < 0 || n[0] >= BOARD || n[1] >= BOARD) continue;
                int c = n[0] * BOARD + n[1];
                int ship = BattleshipView.shipIndexAt(v.myFleet, c);
                if (v.myShots[c] == 2 && ship >= 0 && !v.myShipSunk[ship]) {
                    near.add(cell);
                    break;
                }
            }
        }
        ArrayList<Integer> pool = near.isEmpty() ? any : near;
        return pool.isEmpty() ? -1 : pool.get(v.random.nextInt(pool.size()));
    }

    /** Marks the squares around a sunk ship as forbidden. */
    public static void markAround(BattleshipView v, int[] ship) {
        for (int i = 0; i < ship[2]; i++) {
            int row = ship[3] == 1 ? ship[0] : ship[0] + i;
            int col = ship[3] == 1 ? ship[1] + i : ship[1];
            for (int dr = -1; dr <= 1; dr++) {
                for (int dc = -1; dc <= 1; dc++) {
                    int r = row + dr, c = col + dc;
                    if (r >= 0 && c >= 0 && r < BOARD && c < BOARD) v.forbidden[r * BOARD + c] = true;
                }
            }
        }
    }
}
