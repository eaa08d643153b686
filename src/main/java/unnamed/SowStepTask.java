package unnamed;

/**
 * One seed of a mancala move landing: a stone click, a brighter one when the last seed drops into
 * a store. A task from an earlier game (another generation) does nothing.
 */
public final class SowStepTask implements Runnable {
    public final MancalaView view;
    public final int token;
    public final int pit;
    public final boolean last;

    public SowStepTask(MancalaView view, int token, int pit, boolean last) {
        this.view = view;
        this.token = token;
        this.pit = pit;
        this.last = last;
    }

    @Override
    public void run() {
        MancalaView v = view;
        if (token != v.generation) return;
        boolean store = pit == MancalaView.storeIndex(1) || pit == MancalaView.storeIndex(2);
        v.playSoundVolume(last && store ? SoundEffect.POINT : SoundEffect.MARBLE, last ? 0.8f : 0.5f);
        v.invalidate();
    }
}
