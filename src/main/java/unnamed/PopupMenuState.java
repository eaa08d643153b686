package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import com.calroro.computerlauncher2.model.AppDetail;

/** An open taskbar or start-menu popup: its activity, window, action, app and extra. */
public final class PopupMenuState {
    public Activity activity;
    public PopupWindow popup;
    public String action;
    public AppDetail app;
    public int position;
    public String extra;
}
