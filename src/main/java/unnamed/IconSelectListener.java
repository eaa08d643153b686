package unnamed;

import android.content.Context;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Kind 0 applies the icon picked in the change-icon dialog to the item the dialog was opened for:
 * the picked name is set as the item's theme icon, from the local theme or from the icon pack in
 * use, and the item is stored. Kind 1 records, once the proxy-notification request has succeeded,
 * the retention setting that was sent.
 */
public final class IconSelectListener implements ResultConsumer {

    public final byte kind;
    public final CanvasState setup;
    public final boolean flag;
    public final Context context;

    public IconSelectListener(CanvasState setup, boolean useLocalTheme) {
        this.kind = 0;
        this.setup = setup;
        this.flag = useLocalTheme;
        this.context = null;
    }

    public IconSelectListener(Context context, boolean proxyRetention) {
        this.kind = 1;
        this.setup = null;
        this.flag = proxyRetention;
        this.context = context;
    }

    @Override
    public void accept(Object result) {
        if (this.kind == 1) {
            BaseStream.getPreferences(this.context).edit().putBoolean("proxy_retention", this.flag).apply();
            return;
        }
        IconItem picked = (IconItem) result;
        ViewItem item = this.setup.item;
        if (item == null || picked == null) {
            return;
        }
        item.useTheme = true;
        item.themeResIdName = picked.name;
        item.themePackage = this.flag ? null : AppPrefs.getStoredPackageName((MainActivity) this.setup.activity);
        FileExplorerApp.getDatabase().viewItemDao().update(item);
    }
}
