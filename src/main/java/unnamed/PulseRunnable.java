package unnamed;

import android.view.View;

/**
 * Pulses a result button to draw the eye, once a second while the sheet stays the same: kind 0
 * the replay (or next level) button, kind 1 the continue row.
 */
public final class PulseRunnable implements Runnable {
    public final byte kind;
    public final GameResultSheet sheet;
    public final int generation;

    public PulseRunnable(GameResultSheet sheet, int generation, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.generation = generation;
    }

    @Override
    public void run() {
        if (generation != sheet.generation || !sheet.showing) {
            return;
        }
        View target = kind == 0 ? sheet.opponentButton : sheet.secondaryRow;
        if (target == null) {
            return;
        }
        target.animate().scaleX(1.05f).scaleY(1.05f).setDuration(220)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        target.animate().scaleX(1f).scaleY(1f).setDuration(220).start();
                    }
                }).start();
        sheet.postDelayed(this, 1200L);
    }
}
