/*
 * Builds a six-row context menu for one launcher item, shows it, and carries out whichever row the
 * user taps. The constructor inflates the menu once and wires the header. populateMenu, reached
 * through createMenu, records the item in selectedItem and picks one of three row sets from the
 * item's mask, folder and lock state. It adds the rows tagged 0 to 5, and showAt then animates,
 * places and blurs the menu. onClick dispatches on the tapped view's tag against selectedItem,
 * then removes the rows and asks the home view to hide the menu, so populateMenu must run again
 * before the next showing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class AppContextMenu implements View.OnClickListener {
    public final HomeScreenView homeView;
    public final MainActivity host;
    /**
     * When true, the Remove action skips home.removeItem but still starts the background ViewTask.
     */
    public final boolean isHomeMode;
    public final View menuView;
    public final LinearLayout menuContainer;
    public final TextView labelView;
    public final LinearLayout blurMenu;
    /**
     * Only together with a locked, masked Desktop item does this swap Remove for Unlock at index 2
     * and send tag 2 to the unlock dialog.
     */
    public final boolean canUnlock;
    /**
     * Set by populateMenu and read by every branch of onClick, so a menu must be populated before
     * it can be tapped.
     */
    public ViewItem selectedItem;
    /**
     * Passed on to the lock dialogs and to the host's uninstall call.
     */
    public final AppFolderIcon callback;

    public AppContextMenu(boolean mode, MainActivity ctx, boolean canUnlock, HomeScreenView home, AppFolderIcon cb) {
        this.host = ctx;
        this.isHomeMode = mode;
        this.canUnlock = canUnlock;
        this.homeView = home;
        this.callback = cb;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without a parent, so whoever adds the view returned by getMenu supplies its
        // layout params.
        menuView = inflater.inflate(R.layout.context_menu, null, false);
        menuContainer = menuView.findViewById(R.id.menu_container);
        blurMenu = menuView.findViewById(R.id.ll_blur_menu);
        LinearLayout mainLayout = menuView.findViewById(R.id.ll_main);
        labelView = menuView.findViewById(R.id.item_label);

        // Tag -1 marks the header, which opens the system app details
        mainLayout.setOnClickListener(this);
        mainLayout.setTag(-1);

        // Clears whatever the layout itself put in the container, so the first populateMenu starts
        // from an empty list.
        menuContainer.removeAllViews();
    }

    /**
     * Appends rows without clearing the container, and relies on the removeAllViews in onClick.
     * Populating twice without a tap in between would show twelve rows.
     */
    public final void populateMenu(ViewItem item) {
        this.selectedItem = item;
        labelView.setText(item.label);
        ArrayList<MenuItem> menuItems = new ArrayList<>();

        String[] labels;
        int[] icons;

        // Three row sets. A locked, masked Desktop item with canUnlock gets Unlock at index 2.
        // Other masked Desktop items get Remove at 2 and Tint at 5. Everything else gets Remove at
        // 2 and Pin to taskbar at 5. Indices 0, 1, 3 and 4 mean the same in every set, which
        // onClick depends on.
        if (item.useMask && selectedItem.parentFolder.equals("Desktop")) {
            if (selectedItem.isLocked && canUnlock) {
                icons = new int[]{R.drawable.folder_icon, R.drawable.rename_active, R.drawable.unlocked_icon, R.drawable.uninstall, R.drawable.change_theme_icon, R.drawable.tint};
                labels = new String[]{host.getString(R.string.open), host.getString(R.string.rename), host.getString(R.string.unlock_app), host.getString(R.string.uninstall), host.getString(R.string.change_icon), host.getString(R.string.tint_color)};
            } else {
                icons = new int[]{R.drawable.folder_icon, R.drawable.rename_active, R.drawable.remove, R.drawable.uninstall, R.drawable.change_theme_icon, R.drawable.tint};
                labels = new String[]{host.getString(R.string.open), host.getString(R.string.rename), host.getString(R.string.remove), host.getString(R.string.uninstall), host.getString(R.string.change_icon), host.getString(R.string.tint_color)};
            }
        } else {
            icons = new int[]{R.drawable.folder_icon, R.drawable.rename_active, R.drawable.remove, R.drawable.uninstall, R.drawable.change_theme_icon, R.drawable.taskbar_icon_menu};
            labels = new String[]{host.getString(R.string.open), host.getString(R.string.rename), host.getString(R.string.remove), host.getString(R.string.uninstall), host.getString(R.string.change_icon), host.getString(R.string.pin_taskbar_app)};
        }

        // icons and labels are paired by index, so each set must keep both arrays the same length
        // and order.
        for (int i = 0; i < labels.length; i++) {
            MenuItem menuItem = new MenuItem();
            menuItem.label = labels[i];
            menuItem.icon = icons[i];
            menuItems.add(menuItem);
        }

        for (int i = 0; i < menuItems.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(host);
            View row;
            // Only the final row uses the last-item layout: with six rows, indices 0 to 4 use
            // menu_item and index 5 uses last_desktop_menu_item.
            if (i < menuItems.size() - 1) {
                row = inflater.inflate(R.layout.menu_item, null, false);
            } else {
                row = inflater.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView) row.findViewById(R.id.item_text)).setText(menuItems.get(i).label);
            ImageUtils.setImage(row.findViewById(R.id.item_image), menuItems.get(i).icon);

            // Change icon at index 4 always shows the pro badge. Index 5 shows it only in the
            // masked Desktop set, where that row is Tint rather than Pin.
            if (i == 4) {
                PinOperation.CHANGE_ICON.showProBadge(row.findViewById(R.id.iv_item_pro));
            } else if (i == 5 && item.useMask && item.parentFolder.equals("Desktop")) {
                PinOperation.ICON_TINT.showProBadge(row.findViewById(R.id.iv_item_pro));
            }

            menuContainer.addView(row);
            // The row index stored here is the value onClick switches on.
            row.setTag(i);
            row.setOnClickListener(this);
        }
    }

    public final View getMenu() {
        return menuView;
    }

    public final void createMenu(ViewItem item) {
        populateMenu(item);
    }

    public final void showMenu(int x, int y) {
        showAt(x, y);
    }

    public final void showAt(int x, int y) {
        Animation anim = AnimationUtils.loadAnimation(host, R.anim.fade_in_scale_up);
        menuView.startAnimation(anim);
        menuView.setVisibility(View.VISIBLE);
        menuView.setX(x);
        menuView.setY(y);

        // The blur backdrop is applied to blurMenu on every show, using the host's current blur
        // params and the theme colour.
        BlurParams params = host.getBlurParams();
        int color = ColorUtils.getThemeColor(host);
        DeviceUtils.applyBlur(blurMenu, params, color, 8f);
    }

    @Override
    public void onClick(View v) {
        // Every listened view carries an Integer tag, either -1 from the constructor or 0 to 5
        // from populateMenu, so the unboxing cannot meet another type.
        int tag = (Integer) v.getTag();
        HomeScreenView home = this.homeView;
        MainActivity ctx = this.host;

        if (tag == -1) {
            String pkg = selectedItem.pkg;
            try {
                // If the per-app details screen fails to start, the catch falls back to the
                // general apps-settings list.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + pkg));
                ctx.startActivity(intent);
            } catch (Exception e) {
                ctx.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
            }
        } else {
            int action = (Integer) v.getTag();
            if (action == 0) {
                ctx.openApp(new Attributes(selectedItem.userId, selectedItem.label, "AppIcon", selectedItem.pkg, selectedItem.infoName, false, selectedItem.isLocked, selectedItem.isCurrentUser));

            } else if (action == 1) {
                (new Holder(ctx, selectedItem, home, false)).showRenameDialog();

            } else if (action == 2) {
                // Repeats the exact test that put Unlock at index 2. Tag 2 therefore means unlock
                // only when that row was actually shown, and Remove otherwise.
                if (selectedItem.useMask && selectedItem.parentFolder.equals("Desktop") && selectedItem.isLocked && canUnlock) {
                    AppDetail app = new AppDetail(selectedItem.mID, selectedItem.userId, selectedItem.label, selectedItem.pkg, selectedItem.infoName, selectedItem.isHidden, selectedItem.isLocked, selectedItem.isCurrentUser, selectedItem.pageNo);
                    (new AppLockDialog(ctx, app, -1, "unlock_app", this.callback)).show();
                } else {
                    if (!isHomeMode) {
                        home.removeItem(selectedItem);
                    }

                    (new Thread(new ViewTask(this, (byte) 4))).start();
                }

            } else if (action == 3) {
                AppDetail app = new AppDetail(selectedItem.mID, selectedItem.userId, selectedItem.label, selectedItem.pkg, selectedItem.infoName, selectedItem.isHidden, selectedItem.isLocked, selectedItem.isCurrentUser, selectedItem.pageNo);
                // A locked app must pass the lock dialog first. An unlocked one is stored on the
                // host as pendingUninstallApp before the uninstall call starts.
                if (!selectedItem.isLocked) {
                    ctx.pendingUninstallApp = app;
                    ctx.uninstallApp(selectedItem.pkg, this.callback);
                } else {
                    (new AppLockDialog(ctx, app, -1, "uninstall_app", this.callback)).show();
                }
            } else if (action == 4) {
                // && binds tighter than ||. The picker runs either when a stored theme package
                // exists, differs from this app's package and themeIcons is non-empty, or whenever
                // ThemeIconsHelper reports a theme package.
                if (ThemeHelper.getStoredPackageName(ctx) != null && (!ctx.getPackageName().equals(ThemeHelper.getStoredPackageName(ctx)) && !(ctx.themeIcons.isEmpty())) || ThemeIconsHelper.getThemePackage(ctx) != null) {
                    IconPickerRunnable pick = new IconPickerRunnable(this, (byte) 1);
                    PinOperation.CHANGE_ICON.runIfPro(ctx, pick);

                } else {
                    PrefsHelper.showMessage(ctx, R.string.apply_theme_first, ctx, 1);
                }
            } else if (action == 5) {
                // Same mask and Desktop test as in populateMenu, so index 5 is Tint here and Pin
                // to taskbar otherwise.
                if (selectedItem.useMask && selectedItem.parentFolder.equals("Desktop")) {
                    // Tint also requires the isTintEnabled preference, which counts as off when it
                    // has never been set.
                    if (HashUtils.getBoolean(ctx, "isTintEnabled", false)) {
                        IconPickerRunnable pick = new IconPickerRunnable(this, (byte) 0);
                        PinOperation.ICON_TINT.runIfPro(ctx, pick);
                    } else {
                        ToastMaker.makeText(ctx, R.string.enable_tint_in_settings, 1).show();
                    }

                } else {
                    ViewItem pinned = selectedItem;
                    ThreadPoolExecutor executor = AppExecutors.executor;
                    // Built field by field rather than with the long constructor used above, which
                    // has no resIdName parameter.
                    AppDetail detail = new AppDetail();
                    detail.mID = pinned.mID;
                    detail.activityInfoName = pinned.infoName;
                    detail.userId = pinned.userId;
                    detail.pkg = pinned.pkg;
                    detail.label = pinned.label;
                    detail.resIdName = pinned.resIdName;
                    detail.isHidden = pinned.isHidden;
                    detail.isLocked = pinned.isLocked;
                    detail.isCurrentUser = pinned.isCurrentUser;
                    detail.pageNo = pinned.pageNo;
                    ctx.pinToTaskbar(detail);
                }
            }
        }

        // Runs after every action, including those that only opened a dialog, so the menu always
        // closes and must be populated again.
        menuContainer.removeAllViews();
        home.hideContextMenu();
    }
}
