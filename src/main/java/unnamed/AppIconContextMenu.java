package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Menu of an app icon on the desktop or in a folder: open, remove, uninstall and the system's app
 * details. The listener hears of a removal once the row is deleted.
 */
public final class AppIconContextMenu extends DesktopContextMenu {
    private static final int OPEN = 0;
    private static final int REMOVE = 1;
    private static final int UNINSTALL = 2;
    private static final int PROPERTIES = 3;

    private final Activity activity;
    private final MenuItemClickListener listener;
    private ViewItem item;

    /**
     * inFolder and lockedFolder tell where the icon sits; both menus offer the same actions.
     */
    public AppIconContextMenu(boolean inFolder, Activity activity, boolean lockedFolder, DesktopView desktopView, MenuItemClickListener listener) {
        super(activity, desktopView);
        this.activity = activity;
        this.listener = listener;
    }

    public void createMenu(ViewItem item) {
        this.item = item;
        setTitle(item.rename != null && !item.rename.isEmpty() ? item.rename : item.label);
        addRow(R.string.open, OPEN);
        addRow(R.string.remove, REMOVE);
        addRow(R.string.uninstall, UNINSTALL);
        addRow(R.string.properties, PROPERTIES);
    }

    @Override
    protected void onAction(int position, int action) {
        switch (action) {
            case OPEN:
                ((MainActivity) activity).onItemClickListener(new Attributes(item.userId, item.label, "AppIcon", item.pkg,
                        item.infoName, item.isHidden, item.isLocked, item.isCurrentUser), "");
                break;
            case REMOVE:
                removeItem(item, position, action, listener);
                break;
            case UNINSTALL:
                activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.pkg)));
                break;
            case PROPERTIES:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + item.pkg)));
                break;
        }
    }
}
