package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The customize panel's show and close steps: kind 0 slides the panel in once it is laid out;
 * kind 3 ends a close, taking the panel's layer off the screen so another panel can be shown.
 */
public final class DismissRunnable implements Runnable {
    public final byte kind;
    public final CustomizePanel panel;

    public DismissRunnable(CustomizePanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (kind == 0) {
            View card = panel.panel;
            card.setTranslationY(card.getHeight() + panel.dp(40));
            card.setVisibility(View.VISIBLE);
            card.animate().translationY(0f).setDuration(320)
                    .setInterpolator(CustomizePanel.ENTRY_INTERPOLATOR).start();
            return;
        }
        ViewGroup parent = (ViewGroup) panel.rootLayout.getParent();
        if (parent != null) {
            parent.removeView(panel.rootLayout);
        }
        if (CustomizePanel.current == panel) {
            CustomizePanel.current = null;
        }
    }
}
