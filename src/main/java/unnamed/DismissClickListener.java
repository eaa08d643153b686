package unnamed;

import android.view.View;

/**
 * A menu card's closing button. Kind 0 just closes the card, kind 1 leaves the online match first,
 * and kind 2 runs the card's pending action, or closes it when there is none.
 */
public final class DismissClickListener implements View.OnClickListener, Runnable {
    public final byte kind;
    public final GameMenuPanel panel;

    public DismissClickListener(GameMenuPanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.playButtonSound();
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                panel.hide();
                if (panel.helper != null) {
                    panel.helper.leave();
                }
                return;
            case 2:
                Runnable action = panel.pendingAction;
                if (action != null) {
                    action.run();
                } else {
                    panel.hide();
                }
                return;
            default:
                panel.hide();
                return;
        }
    }
}
