package unnamed;

/**
 * Starts a turn in a card game: kind 0 gives the turn to a seat (guarded by the caller), kinds 1
 * and 2 start the first turn once the deal or a reshuffle has landed, unless the game was reset.
 */
public final class TurnTask implements Runnable {

    public final byte kind;
    public final CardGameView game;
    /** The seat (kind 0) or the game's generation when posted (kinds 1 and 2). */
    public final int value;

    public TurnTask(CardGameView game, int value, byte kind) {
        this.kind = kind;
        this.game = game;
        this.value = value;
    }

    @Override
    public final void run() {
        CardGameView g = game;
        if (kind == 0) {
            g.currentSeat = value;
        } else {
            if (value != g.generation) return;
            g.dealing = false;
        }
        g.startAiTurn();
    }
}
