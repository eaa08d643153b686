package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import com.calroro.computerlauncher2.model.AppDetail;

/** An open long-press popup of an app: its activity, window, app and the app's position. */
public final class PopupLongPressState {
    public Activity activity;
    public PopupWindow popup;
    public AppDetail app;
    public int position;
}
