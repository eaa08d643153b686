package unnamed;

import android.app.Activity;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Menu of a system icon (such as This PC or the Recycle Bin) and of the locked and hidden apps
 * folders: open it as a tap would, or remove it from the desktop.
 */
public final class SystemMenu extends DesktopContextMenu {
    private static final int OPEN = 0;
    private static final int REMOVE = 1;

    private final Activity activity;
    private ViewItem item;

    public SystemMenu(Activity activity, DesktopView desktopView) {
        super(activity, desktopView);
        this.activity = activity;
    }

    public void createMenu(ViewItem item) {
        this.item = item;
        setTitle(item.label);
        addRow(R.string.open, OPEN);
        addRow(R.string.remove, REMOVE);
    }

    @Override
    protected void onAction(int position, int action) {
        if (action == REMOVE) {
            removeItem(item, position, action, null);
            return;
        }
        switch (item.type) {
            case "LockedAppFolderIcon":
                desktopView.createFolderWindow(item.label);
                break;
            case "HiddenAppFolderIcon":
                // Like a tap: the folder opens behind the pin, or the pin is set up first.
                if (!DesktopPrefs.getAppPin(activity).isEmpty()) {
                    new PinEntryDialog(activity, "HiddenAppFolderIcon", new MenuItemClickListener() {
                        @Override
                        public void onItemClick(int position, int id) {
                            desktopView.createFolderWindow(item.label);
                        }
                    }).showDialog();
                } else {
                    new PinSetupDialog(activity, "set_pin").showDialog();
                }
                break;
            default:
                ((MainActivity) activity).onItemClickListener(new Attributes(item.label, "SystemIcon", R.drawable.transparent, item.pkg), "");
                break;
        }
    }
}
