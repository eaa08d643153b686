package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** The overflow menu's popup, shown below its anchor (the overflow button). */
public final class OverflowPopup {
    public final PopupWindow window;
    public View anchorView;

    public OverflowPopup(PopupWindow window, View anchorView) {
        this.window = window;
        this.anchorView = anchorView;
    }

    /** Shows the popup at its anchor; false when it has no anchor to show at. */
    public boolean tryShow() {
        if (window.isShowing()) {
            return true;
        }
        if (anchorView == null || anchorView.getWindowToken() == null) {
            return false;
        }
        window.showAsDropDown(anchorView);
        return true;
    }

    /** Shows the popup at the offset from its anchor. */
    public void show(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        window.showAsDropDown(anchorView, xOffset, yOffset);
    }
}
