package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A step of the game menu panel by kind: 1 the card has faded in, 3, 5 and 7 close the card,
 * 10 the toast has shown and fades out after a while, 11 and 12 host or join a game on the local
 * network (closing a card before a match ends that search or wait), 13 the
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
                    panel.helper.startLan(true);
                    panel.prepareCard(GameMenuPanel.GRADIENT_PRIMARY, R.string.lan_host);
                    panel.cardContent.addView(new OnlineRoomContentView(panel.getContext(), GameMenuPanel.GRADIENT_PRIMARY[1]),
                            panel.createCenteredParams(-1, panel.dp(80f), 0));
                    panel.cardContent.addView(panel.createBodyText(R.string.lan_host_hint));
                    panel.addCancelButton();
                    panel.pendingAction = new MenuActionRunnable(panel, (byte) 5);
                    panel.showAnimated();
                }
                return;
            case 12:
                panel.hide();
                if (panel.helper != null) {
                    panel.helper.startLan(false);
                    panel.prepareCard(GameMenuPanel.GRADIENT_ACCENT, R.string.lan_join);
                    panel.cardContent.addView(panel.lanStatusView = panel.createBodyText(0));
                    panel.lanList = new LinearLayout(panel.getContext());
                    panel.lanList.setOrientation(LinearLayout.VERTICAL);
                    panel.cardContent.addView(panel.lanList, new LinearLayout.LayoutParams(-1, -2));
                    panel.addCancelButton();
                    panel.pendingAction = new MenuActionRunnable(panel, (byte) 5);
                    panel.showAnimated();
                    panel.populateLanList(panel.helper.peers);
                }
                return;
            case 13:
                panel.overlayRoot.setVisibility(View.GONE);
                return;
            default:
                panel.playButtonSound();
                panel.hide();
                // closing a LAN card before a match ends its search or its wait
                if (panel.helper != null && !panel.helper.online) {
                    panel.helper.stopLan();
                }
        }
    }
}
