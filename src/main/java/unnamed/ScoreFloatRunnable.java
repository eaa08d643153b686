/*
 * When run, plays the point sound at volume 0.8, floats a "+1" at (x, y) in the seat's player
 * colour on the owner's floating texts, and invalidates the owner so it redraws.
 */
package unnamed;

/** Floats the winner's mark over its seat shortly after a round ends. */
public final class ScoreFloatRunnable implements Runnable {
    public final byte kind;
    public final DominoesView owner;
    public final int generation;
    public final float x;
    public final float y;
    public final int seat;

    public ScoreFloatRunnable(DominoesView owner, int generation, float x, float y, int seat, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.generation = generation;
        this.x = x;
        this.y = y;
        this.seat = seat;
    }

    @Override
    public void run() {
        // If the owner's generation no longer matches the one captured here, the run is stale, so
        // it plays and draws nothing.
        if (generation != owner.generation) {
            return;
        }
        owner.playSound(SoundEffect.POINT, 0.8f);
        owner.floatingTexts.show(x, y, "+1", LudoBoardView.PLAYER_COLORS[seat]);
        owner.invalidate();
    }
}
