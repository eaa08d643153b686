package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.FileExplorerApp;

/**
 * Kind 1: hands the callback the items of the named folder (such as "Hidden Apps"), then the named
 * item (an app package or a folder, with a resource id or page number) on the activity's UI
 * thread. As the payload of an app unlock it carries the activity, the app's detail, its folder
 * icon and its list index (-1 for none).
 */
public final class UnlockAppTask implements Runnable {
    public final String name;
    public final int resId;
    public final Object activity;
    public final IconCallback callback;
    public final byte kind;
    public Object detail;
    public Object folderIcon;
    public int index = -1;

    public UnlockAppTask(String name, int resId, Activity activity, IconCallback callback, byte kind) {
        this.name = name;
        this.resId = resId;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        callback.update(new java.util.ArrayList(FileExplorerApp.getInstance().getDataStore().getItemsByTag(name)));
        IconItem item = new IconItem(name, 0, null, resId, -1);
        DesktopItemUtils.runOnUiThread((Activity) activity, () -> callback.launchItem(item));
    }
}
