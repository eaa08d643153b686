package unnamed;

import android.view.View;

/**
 * A step of the game menu panel by kind: 1 the card has faded in, 3, 5 and 7 close the card,
 * 10 the toast has shown and fades out after a while, 11 and 12 host or join a match, 13 the
 * overlay has faded out and is hidden.
 */
public final class MenuActionRunnable implements Runnable {
    public final GameMenuPanel panel;
    public final byte kind;

    public MenuActionRunnable(GameMenuPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                panel.invalidateRoot();
                return;
            case 10:
                panel.toastView.animate().alpha(0.0f).setStartDelay(1600L).setDuration(200L)
                        .withEndAction(() -> panel.toastView.setVisibility(View.GONE)).start();
                return;
            case 11:
                panel.hide();
                if (panel.helper != null) {
                    panel.helper.session.startOver();
                }
                return;
            case 12:
                panel.hide();
                if (panel.helper != null) {
                    panel.helper.session.sync();
                }
                return;
            case 13:
                panel.overlayRoot.setVisibility(View.GONE);
                return;
            default:
                panel.playButtonSound();
                panel.hide();
        }
    }
}
