/*
 * Clears the activity's record of its active popup when that popup is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;
    public final PopupWindow popup;

    public PopupDismissListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.activity = mainActivity;
        this.popup = popupWindow;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        boolean z = MainActivity.isInitialized;
        MainActivity mainActivity = this.activity;
        // Comparing by reference makes sure a newer popup that became active before this dismiss
        // is not cleared.
        if (mainActivity.activePopup == this.popup) {
            mainActivity.activePopup = null;
        }
    }
}
