package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Finishes adding a shortcut once its desktop page is in step: a page with no stored row to
 * take the shortcut gets it as a new item, the page is shown anew, the toast says so when
 * showMessage is set, and the callback hears true.
 */
public final class ShortcutAddCallback implements HomeSyncCallback {
    public final MainActivity activity;
    public final ViewItem item;
    public final ResultCallback6 callback;
    public final boolean showMessage;

    public ShortcutAddCallback(MainActivity activity, ViewItem item, ResultCallback6 callback, boolean showMessage) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.showMessage = showMessage;
    }

    @Override
    public void onSynced(boolean replaced) {
        if (!replaced) {
            activity.addDesktopItem(item, null);
        } else {
            DesktopItemUtils.refreshPage(activity, item.pageNo, activity.displayMetrics.densityDpi);
        }
        if (showMessage) {
            ToastMaker.makeText(activity.hostActivity, R.string.Shortcut_added, 0).show();
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
