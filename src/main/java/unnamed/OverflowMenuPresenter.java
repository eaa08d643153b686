package unnamed;

import android.view.View;

/**
 * Opens a toolbar's overflow menu: the menu, the view it belongs to, the popup once it is shown,
 * and the open task while one is posted.
 */
public final class OverflowMenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Runnable pendingOpenTask;

    /** Posts the opening of the popup to the menu view, unless it is showing or about to be. */
    public boolean showOverflowMenu(OverflowPopup popup) {
        if (overflowPopup != null || pendingOpenTask != null || menuView == null) {
            return false;
        }
        pendingOpenTask = new MultiTaskRunnable(popup, this, (byte) 1);
        ((View) menuView).post(pendingOpenTask);
        return true;
    }
}
