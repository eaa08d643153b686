package unnamed;

/**
 * A roll that comes by itself: kind 0 is an auto roll for a human seat (if auto roll is still on
 * and a roll is still allowed), kind 1 a bot seat rolling on its turn.
 */
public final class DelayedRollTask implements Runnable {

    public final byte kind;
    public final BoardDiceGame game;

    public DelayedRollTask(BoardDiceGame game, byte kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        BoardDiceGame g = game;
        if (kind == 0) {
            if (g.state.autoRoll && g.canRoll()) g.rollDice();
        } else if (g.phase == 0 && g.state.seats[g.turn] == 2) {
            g.rollDice();
        }
    }
}
