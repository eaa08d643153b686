package unnamed;

/**
 * Work posted for later, picked by constructor: for a card game (kinds 0 and 1) it shows the
 * game's result if the game it was posted for is still the one shown; the other forms carry a
 * worker or an upload request to the code that runs them.
 */
public final class ResultTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final int generation;
    public final String title;
    public final String message;
    public final Object sound;

    public ResultTask(CardGameView view, int generation, String title, String message, SoundEffect sound, byte kind) {
        this.kind = kind;
        this.target = view;
        this.payload = null;
        this.generation = generation;
        this.title = title;
        this.message = message;
        this.sound = sound;
    }

    public ResultTask(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.generation = 0;
        this.title = null;
        this.message = null;
        this.sound = null;
    }

    public ResultTask(WorkerHolder worker, byte kind) {
        this(worker, null, kind);
    }

    @Override
    public void run() {
        if (target instanceof CardGameView) {
            CardGameView view = (CardGameView) target;
            // A reset or a new game since posting makes the result stale.
            if (generation == view.generation) {
                view.showResult(-1, title, message, (SoundEffect) sound);
            }
        }
    }
}
