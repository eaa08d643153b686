package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Kind 1: adds the recycle bin to the desktop page shown now: its folder is made when missing,
 * the item is stored, and then the callback runs on the UI thread.
 */
public final class ShortcutRunnable implements Runnable {
    public final MainActivity activity;
    public final ShortcutCallback callback;
    public final byte kind;
    public final int page;

    public ShortcutRunnable(MainActivity activity, ShortcutCallback callback, byte kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
        this.page = activity.viewPager.getCurrentItem();
    }

    @Override
    public void run() {
        LauncherUtil.getRecycleBinDir().mkdirs();
        ViewItem item = new ViewItem(activity.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin",
                "computer.recycle.bin", page);
        try {
            FileExplorerApp.getInstance().getDataStore().insertItem(DesktopItemUtils.toItemRecord("Desktop", item));
        } catch (Exception e) {
            ErrorLogger.log("Utils", e);
            return;
        }
        activity.runOnUiThread(callback::launchShortcut);
    }
}
