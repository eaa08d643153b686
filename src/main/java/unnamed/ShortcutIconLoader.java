package unnamed;

import android.app.Activity;
import android.content.pm.LauncherApps;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/** An app's shortcuts shown in a popup (or, without popup, picked for the desktop). */
public final class ShortcutIconLoader {
    public Activity activity;
    public LauncherApps launcherApps;
    public PopupWindow popup;
    public List shortcuts = new ArrayList();

    public ShortcutIconLoader(Activity activity, LauncherApps launcherApps, PopupWindow popup) {
        this.activity = activity;
        this.launcherApps = launcherApps;
        this.popup = popup;
    }
}
