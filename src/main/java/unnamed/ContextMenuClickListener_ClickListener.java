/*
 * Rebuilds the shared context menu for one desktop item. It stores the item, shows its label and
 * clears the old rows. It then inflates one row per action, with the menu itself as every row's
 * click listener, telling actions apart by each row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Fills a system item's context menu (This PC, the recycle bin, locked or hidden apps, kind 17):
 * open (tag 0) and remove (tag 1), then emptying for the recycle bin (tag 2), and properties
 * (tag 3).
 */
public final class ContextMenuClickListener_ClickListener implements Runnable {
    public final ContextMenuClickListener menu;
    public final ViewItem item;
    public final byte kind;

    public ContextMenuClickListener_ClickListener(ContextMenuClickListener menu, ViewItem item, byte kind) {
        this.menu = menu;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) menu.activity;
        menu.item = item;
        menu.labelView.setText(item.label);
        menu.menuContainer.removeAllViews();
        // Each row holds the action tag, the label string resource and the icon drawable resource,
        // in that order.
        ArrayList<int[]> rows = new ArrayList<>();
        rows.add(new int[]{0, R.string.open, R.drawable.folder_icon});
        rows.add(new int[]{1, R.string.remove, R.drawable.remove});
        if (menu.matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
            rows.add(new int[]{2, R.string.empty_recycle_bin, R.drawable.remove});
        }
        rows.add(new int[]{3, R.string.properties, R.drawable.settings});
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < rows.size(); i++) {
            int[] row = rows.get(i);
            // Only the final row uses the last-item layout. With four rows, rows 0 to 2 use
            // menu_item and row 3 uses last_desktop_menu_item.
            View view = inflater.inflate(i < rows.size() - 1 ? R.layout.menu_item : R.layout.last_desktop_menu_item, null, false);
            ((TextView) view.findViewById(R.id.item_text)).setText(activity.getString(row[1]));
            ImageUtils.setImage(view.findViewById(R.id.item_image), row[2]);
            // The tag is the action code, not the position. Without the recycle-bin row,
            // properties sits third but still carries tag 3.
            view.setTag(row[0]);
            view.setOnClickListener(menu);
            menu.menuContainer.addView(view);
        }
    }
}
