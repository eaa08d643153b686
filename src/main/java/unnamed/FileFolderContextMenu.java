/*
 * Builds a two-row context menu for a desktop file-folder or contact shortcut and acts on the
 * chosen row. Open rebuilds Attributes from the stored ViewItem and passes them to MainActivity's
 * click handler, so the menu's context must be a MainActivity. Remove hands the item, position and
 * listener to the base class's removeItem.
 */
package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Menu of a file-folder or contact shortcut: open it, or remove it. The listener hears of a
 * removal once the row is deleted.
 */
public final class FileFolderContextMenu extends DesktopContextMenu {
    private static final int OPEN = 0;
    private static final int REMOVE = 1;

    private final MenuItemClickListener listener;
    private ViewItem item;

    public FileFolderContextMenu(Context context, boolean inFolder, MenuItemClickListener listener, DesktopView desktopView) {
        super(context, desktopView);
        this.listener = listener;
    }

    /**
     * Must run before any row is chosen, because onAction reads the item stored here.
     */
    public void createMenu(ViewItem item) {
        this.item = item;
        setTitle(item.label);
        addRow(R.string.open, OPEN);
        addRow(R.string.remove, REMOVE);
    }

    @Override
    protected void onAction(int position, int action) {
        if (action == OPEN) {
            // Only the ContactIcon type opens as a contact; any other type opens as a folder.
            Attributes attributes = "ContactIcon".equals(item.type)
                    ? new Attributes(item.label, "ContactIcon", R.drawable.contacts_icon, item.pkg)
                    : new Attributes(item.label, "FileFolderIcon", R.drawable.dir_icon, item.pkg);
            ((MainActivity) context).onItemClickListener(attributes, "");
        } else {
            removeItem(item, position, action, listener);
        }
    }
}
