package unnamed;

/**
 * A wild eights turn that goes on after a pause: kind 0 confirms the pass of a seat whose drawn
 * card could not be played; kind 1 lets a phone seat go on with its turn (play the card it drew,
 * or name a suit after an eight).
 */
public final class DelayedTurn implements Runnable {
    public final WildEightsGame game;
    public final byte kind;

    public DelayedTurn(WildEightsGame game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            game.submitMove("pass");
        } else {
            game.prepareNextTurn();
        }
    }
}
