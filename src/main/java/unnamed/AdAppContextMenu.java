/*
 * Builds a two-row menu for a desktop shortcut and acts on the row picked. createMenu must run
 * before onAction, which reads the stored item. Opening casts the context to MainActivity, so the
 * menu must be made with that activity.
 */
package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Menu of a promoted app shortcut: open it, or remove it from the desktop.
 */
public final class AdAppContextMenu extends DesktopContextMenu {
    /**
     * Action codes that addRow pairs with each row and that onAction gets back.
     */
    private static final int OPEN = 0;
    private static final int REMOVE = 1;

    private ViewItem item;

    public AdAppContextMenu(Context context, DesktopView desktopView) {
        super(context, desktopView);
    }

    public void createMenu(ViewItem item) {
        this.item = item;
        setTitle(item.label);
        addRow(R.string.open, OPEN);
        addRow(R.string.remove, REMOVE);
    }

    @Override
    protected void onAction(int position, int action) {
        // Any action other than OPEN removes the item.
        if (action == OPEN) {
            ((MainActivity) context).onItemClickListener(new Attributes(item.userId, item.label, "AppAdIcon", item.pkg,
                    item.url, item.time, item.isCurrentUser), item.time);
        } else {
            removeItem(item, position, action, null);
        }
    }
}
