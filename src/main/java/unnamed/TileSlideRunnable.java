package unnamed;

/** Plays the landing click once a tile that was slid onto the chain arrives. */
public final class TileSlideRunnable implements Runnable {
    public final byte kind;
    public final DominoesView owner;
    public final int generation;

    public TileSlideRunnable(DominoesView owner, int generation, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.generation = generation;
    }

    @Override
    public void run() {
        // A tile from an earlier round lands silently.
        if (generation != owner.generation) {
            return;
        }
        // Kind 0 is a local play, kind 1 a tile that arrived from the server.
        owner.playSound(SoundEffect.PLACE, kind == 0 ? 0.8f : 0.6f);
        owner.invalidate();
    }
}
