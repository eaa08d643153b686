package unnamed;

import android.view.View;

/**
 * The 7-minute workout's buttons: {@code 0} pauses or resumes, {@code 1} skips to the next
 * exercise or rest, {@code 2} stops, {@code 3} starts. The state lives in the preferences:
 * "state" (0 idle, 1 running, 2 paused), "start" while running, "paused" while paused.
 */
public final class ButtonClickListener3 implements View.OnClickListener {

    public final SevenMinuteWorkoutView view;
    public final byte kind;

    public ButtonClickListener3(SevenMinuteWorkoutView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        SevenMinuteWorkoutView w = view;
        long now = System.currentTimeMillis();
        int state = w.getState();
        switch (kind) {
            case 0:
                if (state == 1) {
                    w.prefs.edit().putInt("state", 2).putLong("paused", w.elapsedMillis()).apply();
                    w.updateTicker(false);
                } else if (state == 2) {
                    w.prefs.edit().putInt("state", 1).putLong("start", now - w.elapsedMillis()).apply();
                    // No segment tone for the phase the workout is resumed in.
                    w.lastPhase = -2;
                    w.lastSecond = -1;
                    w.updateTicker(true);
                }
                break;
            case 1: {
                if (state == 0) {
                    return;
                }
                // The rest of the current segment is skipped.
                long elapsed = w.elapsedMillis();
                long skipped = elapsed + SevenMinuteWorkoutView.computeSegment(elapsed)[1];
                if (state == 1) {
                    w.prefs.edit().putLong("start", now - skipped).apply();
                } else {
                    w.prefs.edit().putLong("paused", skipped).apply();
                }
                break;
            }
            case 2:
                w.prefs.edit().putInt("state", 0).remove("start").remove("paused").apply();
                w.updateTicker(false);
                break;
            default:
                w.prefs.edit().putInt("state", 1).putLong("start", now).remove("paused").apply();
                w.lastSecond = -1;
                w.updateTicker(true);
        }
        w.refreshUi();
    }
}
