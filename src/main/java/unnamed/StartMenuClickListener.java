/*
 * Runs one start menu button's action, chosen by the kind byte fixed at construction; each action
 * goes through the activity the menu holds.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The start menu's buttons, by kind: 0 the user card opens the user's folder, 1 the power button
 * shows the power options over it, 2 the gear opens the launcher settings, 3 offers removing
 * the ads.
 */
public final class StartMenuClickListener implements View.OnClickListener {
    public final StartMenuView menu;
    public final byte kind;

    public StartMenuClickListener(StartMenuView menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = menu.activity;
        switch (kind) {
            case 0:
                // Kinds 0 and 2 hide the menu before opening their screen, while kind 1 leaves it
                // showing under its popup.
                activity.hideStartMenu();
                activity.openExplorer("User", null);
                return;
            case 1: {
                RecyclerView list = new RecyclerView(activity);
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setBackgroundResource(R.drawable.popup_gray_rounded_rectangle);
                // The last argument makes the popup focusable, so it takes input while shown; both
                // sizes wrap the list's content.
                PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A transparent background, so only the list's rounded gray drawable shows.
                popup.setBackgroundDrawable(new ColorDrawable(0));
                list.setAdapter(new ChooseActionAdapter(activity, popup));
                popup.showAsDropDown(view);
                return;
            }
            case 2:
                activity.hideStartMenu();
                activity.openSettings(-1, -1);
                return;
            // Kind 3, and any other value not matched above, ends here by launching a
            // PurchaseManager tagged start_menu.
            default:
                new PurchaseManager(activity, "start_menu").launch();
        }
    }
}
