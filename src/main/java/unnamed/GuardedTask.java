package unnamed;

/**
 * Runs a game's delayed action only if the game was not reset since it was posted: kind 2 checks a
 * BoardDiceGame's request counter, kind 4 a CardGameView's generation.
 */
public final class GuardedTask implements Runnable {

    public final byte kind;
    public final BaseGameView view;
    public final int generation;
    public final Runnable task;

    public GuardedTask(BaseGameView view, int generation, Runnable task, byte kind) {
        this.kind = kind;
        this.view = view;
        this.generation = generation;
        this.task = task;
    }

    @Override
    public final void run() {
        int current = kind == 2 ? ((BoardDiceGame) view).requestCounter : ((CardGameView) view).generation;
        if (current == generation) task.run();
    }
}
