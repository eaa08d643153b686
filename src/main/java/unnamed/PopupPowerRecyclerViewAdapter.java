package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

/** The power popup's rows: control center, close launcher, restart. */
public final class PopupPowerRecyclerViewAdapter {
    public Activity activity;
    public PopupWindow popupWindow;

    public PopupPowerRecyclerViewAdapter(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
}
