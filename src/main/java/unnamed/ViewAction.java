package unnamed;

/** A card game's phone seat takes its move (kind 7), after a short "thinking" pause. */
public final class ViewAction implements Runnable {

    public final byte kind;
    public final CardGameView game;

    public ViewAction(CardGameView game, byte kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        if (game.gameOver) return;
        game.prepareNextTurn();
        game.invalidate();
    }
}
