package unnamed;

/** Plays the only choice a ludo seat has on two dice: the given token with the given die. */
public final class PairTask implements Runnable {
    public final LudoGame game;
    public final int token;
    public final int pip;
    public final byte kind;

    public PairTask(LudoGame game, int token, int pip, byte kind) {
        this.game = game;
        this.token = token;
        this.pip = pip;
        this.kind = kind;
    }

    @Override
    public void run() {
        game.moveToken(game.turn, token, pip);
    }
}
