package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

/** The context menu of a desktop widget or pinned shortcut, for one item: open or remove it. */
public final class ShortcutPopup {
    public final PopupView menu;
    public final ViewItem item;
    public final View contentView;

    public ShortcutPopup(MainActivity activity, ViewItem item, HomeScreenView homeScreen) {
        this.menu = new PopupView(activity, true, new PopupActionHandler((byte) 25), homeScreen);
        this.item = item;
        this.contentView = menu.menuView;
    }
}
