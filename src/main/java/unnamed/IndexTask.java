package unnamed;

/** Plays the only choice a ludo seat has on one die: the given token moves by die1. */
public final class IndexTask implements Runnable {
    public final LudoGame game;
    public final int token;
    public final byte kind;

    public IndexTask(LudoGame game, int token, byte kind) {
        this.game = game;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        game.startMove(game.turn, token, game.die1);
    }
}
