/*
 * Shows the context menu of one desktop folder or shortcut. The constructor inflates the menu
 * once; populate stores the item and rebuilds its two rows, and showAt animates, places and blurs
 * the menu. onClick reads each tapped view's integer tag and works on the item that the last
 * populate stored, so populate must run before the menu can be used. After any tap the rows are
 * cleared and the menu is hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * The context menu of a desktop folder or shortcut: open (tag 0) and remove from the home screen
 * and the store (tag 1). A tap on a row, or beside the rows, closes the menu.
 */
public class PopupView implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean homeMode;
    public final AppFolderIcon callback;
    public final HomeScreenView homeScreen;
    public final View menuView;
    public final LinearLayout menuContainer;
    public final View blurMenu;
    public final TextView labelView;
    public ViewItem item;

    public PopupView(MainActivity activity, boolean homeMode, AppFolderIcon callback, HomeScreenView homeScreen) {
        this.activity = activity;
        this.homeMode = homeMode;
        this.callback = callback;
        this.homeScreen = homeScreen;
        menuView = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
        menuContainer = menuView.findViewById(R.id.menu_container);
        blurMenu = menuView.findViewById(R.id.ll_blur_menu);
        labelView = menuView.findViewById(R.id.item_label);
        View mainLayout = menuView.findViewById(R.id.ll_main);
        // Tag -1 matches neither action in onClick, so a tap on the backdrop only runs the closing
        // steps.
        mainLayout.setTag(-1);
        mainLayout.setOnClickListener(this);
        menuContainer.removeAllViews();
    }

    /** Builds the rows for the item. */
    public void populate(ViewItem item) {
        this.item = item;
        labelView.setText(item.label);
        // Clears the rows of an earlier item, so populating again does not stack rows.
        menuContainer.removeAllViews();
        int[] labels = {R.string.open, R.string.remove};
        int[] icons = {R.drawable.folder_icon, R.drawable.remove};
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < labels.length; i++) {
            // The last row uses a different layout: with two labels, row 0 is a menu_item and row
            // 1 a last_desktop_menu_item.
            View row = inflater.inflate(i < labels.length - 1 ? R.layout.menu_item : R.layout.last_desktop_menu_item, null, false);
            ((TextView) row.findViewById(R.id.item_text)).setText(activity.getString(labels[i]));
            ImageUtils.setImage(row.findViewById(R.id.item_image), icons[i]);
            // The tag is the row index that onClick reads (0 open, 1 remove), so labels and icons
            // must keep this order.
            row.setTag(i);
            row.setOnClickListener(this);
            menuContainer.addView(row);
        }
    }

    /** Shows the menu at x, y over the blurred wallpaper. */
    public void showAt(int x, int y) {
        menuView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_scale_up));
        menuView.setVisibility(View.VISIBLE);
        menuView.setX(x);
        menuView.setY(y);
        DeviceUtils.applyBlur(blurMenu, activity.getBlurParams(), ColorUtils.getThemeColor(activity), 8f);
    }

    @Override
    public void onClick(View view) {
        // Unboxes the tag; every view given this listener has an integer tag.
        int tag = (int) view.getTag();
        if (tag == 0) {
            activity.openItem(item, null);
        } else if (tag == 1) {
            homeScreen.removeItem(item);
            // Copies the item into a local, so the background delete still removes this item if
            // populate replaces the field before the task runs.
            ViewItem removed = item;
            ExecutorFactory.execute(() -> FileExplorerApp.getInstance().getViewItemDao().delete(removed));
            callback.refresh();
        }
        // Runs for every tag, the backdrop's -1 included.
        menuContainer.removeAllViews();
        homeScreen.hideContextMenu();
        callback.dismiss();
    }
}
