package unnamed;

/**
 * The moment a mancala capture takes the stones of the pit facing {@code pit}: a capture sound, a
 * burst in the player's colour, the count of stones taken floating up and a small shake. A task
 * from an earlier game (another generation) does nothing.
 */
public final class CaptureTask implements Runnable {
    public final MancalaView view;
    public final int token;
    public final int pit;
    public final int player;
    public final int stolen;
    public final byte kind;

    public CaptureTask(MancalaView view, int token, int pit, int player, int stolen, byte kind) {
        this.view = view;
        this.token = token;
        this.pit = pit;
        this.player = player;
        this.stolen = stolen;
        this.kind = kind;
    }

    @Override
    public void run() {
        MancalaView v = view;
        if (token != v.generation) return;
        v.playSound(SoundEffect.WOOD_CAPTURE);
        v.computePitCenter(pit);
        int color = MancalaView.highlightColors[player];
        v.effects.burst(v.pitCenter[0], v.pitCenter[1], 200f, color, 18);
        v.effects.floatText(v.pitCenter[0], v.pitCenter[1] - v.dp(18f), "+" + stolen, color);
        v.shake.magnitude = v.dp(3f);
        v.shake.duration = 0.2f;
        v.invalidate();
    }
}
