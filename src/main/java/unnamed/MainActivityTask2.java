/*
 * Performs one of many MainActivity jobs when run, chosen by a type code fixed at construction.
 * Several cases query stores or the package manager and then post their view work through
 * runOnUiThread or the activity's handler, while others change views directly. The default case
 * loads the theme, theme icons, hidden apps and locked apps, each in its own try block, so one
 * failed load shows its own message and the later loads still run.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.notifications.NotificationService;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MainActivityTask2 extends ActivityHolder {
    /**
     * Selects the switch case in run; values 0 to 28 each have a case and any other value takes
     * the default loading path.
     */
    public final byte type;

    /**
     * The type is passed to the superclass constructor as well and kept here for the switch in
     * run.
     */
    public MainActivityTask2(MainActivity mainActivity, byte type) {
        super(mainActivity, type);
        this.type = type;
    }

    @Override public final void run() {
        switch (this.type) {
            case 0:
                this.activity.loadAppList();
                return;
            case 1: {
                MainActivity activity = this.activity;
                activity.currentSection = "Wallpapers";
                activity.showCurrentSection();
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                try {
                    activity.startActivity(new Intent("android.settings.SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    Logger3.error("MainActivity", e);
                    ToastMaker.makeText(activity.host, R.string.settings_not_found, 0).show();
                }
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                ArrayList notifications = activity.notifications;
                // Clearable notifications slide out one after another, each a bit slower
                int duration = 300;
                // Walking from the last index down keeps the indices still to visit valid when the
                // row at i is removed.
                for (int i = notifications.size() - 1; i >= 0; i--) {
                    if (((Notification) notifications.get(i)).isClearable) {
                        activity.dismissNotification(((Notification) notifications.get(i)).app_name, ((Notification) notifications.get(i)).pack, false);
                        // Rows off screen have no view holder, so their entry is removed from the
                        // list at once without animation; on-screen rows get a slide-out whose
                        // duration grows by 100 ms per animated row, for example 300, 400 and 500
                        // ms.
                        RowHolder findViewHolderAt = activity.notificationList.findViewHolderAt(i);
                        if (findViewHolderAt != null) {
                            View view = findViewHolderAt.itemView;
                            NotificationListAdapter notificationListAdapter = activity.notificationAdapter;
                            Animation loadAnimation = AnimationUtils.loadAnimation(notificationListAdapter.context, android.R.anim.slide_out_right);
                            view.startAnimation(loadAnimation);
                            loadAnimation.setDuration((long) duration);
                            loadAnimation.setFillAfter(true);
                            loadAnimation.setAnimationListener(new SplitShortcutsActivity(notificationListAdapter, i));
                            duration += 100;
                        } else {
                            notifications.remove(i);
                            activity.notificationAdapter.notifyDataChanged();
                        }
                    }
                }
                // After the in-app list is handled, the listener service, if connected, is asked
                // to cancel all notifications; a SecurityException there is only logged.
                NotificationListenerService service = NotificationService.instance;
                if (service != null) {
                    try {
                        service.cancelAllNotifications();
                    } catch (SecurityException e2) {
                        Logger3.error("NotificationService", e2);
                    }
                }
                activity.refreshView();
                return;
            }
            case 4:
                this.activity.refreshStatus();
                return;
            case 5: {
                MainActivity activity = this.activity;
                // The remove-ads icon is added only while the activity is alive, it was not placed
                // before, and no premium, ad-removal or purchase flag is set; it goes on the
                // current page.
                if (!activity.isFinishing() && !activity.isDestroyed() && !PrefsUtil.getFlag(activity.host, "isAdRemoveIconPlaced", false) && !MainActivity.isPremium && !AppPrefs.isAdRemoved(activity.host) && !BillingHelper.isPurchased(activity)) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.remove_ads), "SystemIcon", "remove_ads_icon", "computer.remove_ads", activity.viewPager.getCurrentItem()), new ActivityHolder(this, (byte) 0));
                }
                return;
            }
            case 6: {
                MainActivity activity = this.activity;
                // adsRequested is static, so once a run sets it, later runs return early while it
                // stays true.
                if (activity.isFinishing() || activity.isDestroyed() || MainActivity.adsRequested) {
                    return;
                }
                // The flag is set before the request starts, so a second run during the request
                // also returns early.
                MainActivity.adsRequested = true;
                ConsentCallback consentCallback = new ConsentCallback((byte) 20);
                activity.consentInfo = (ConsentInfoClient) ((ServiceProvider) ConnectionTask.connect(activity).provider).getConsentInfo();
                activity.consentInfo.requestConsentInfo(activity, consentCallback, new ClickCallback(this, (byte) 13), new TaggedWrapper2(this, (byte) 13));
                return;
            }
            case 7:
                this.activity.refreshDesktop();
                return;
            case 8:
                this.activity.syncItems();
                return;
            case 9: {
                MainActivity activity = this.activity;
                ArrayList recentItems = activity.recentItems;
                // Recent entries from the store are appended to the in-memory list, then pruned
                // from the end: uninstalled packages are deleted from the store, and entries whose
                // package and flag key is hidden get their store entry updated; both leave the
                // list.
                recentItems.addAll(FileExplorerApp.getInstance().getRecentStore().queryAll());
                HashSet collectHiddenKeys = MainActivity.collectHiddenKeys();
                for (int i = recentItems.size() - 1; i >= 0; i--) {
                    if (!LauncherUtil.isPackageInstalled(activity.host, ((RecentAppInfo) recentItems.get(i)).packageName)) {
                        RecentDao recentStore = FileExplorerApp.getInstance().getRecentStore();
                        String packageName = ((RecentAppInfo) recentItems.get(i)).packageName;
                        DatabaseRunner.run((AppDatabase_Impl) recentStore.database, false, true, new StringArgTask(packageName, (byte) 16));
                        recentItems.remove(i);
                    } else if (collectHiddenKeys.contains(MainActivity.keyFor(((RecentAppInfo) recentItems.get(i)).packageName, ((RecentAppInfo) recentItems.get(i)).flag))) {
                        FileExplorerApp.getInstance().getRecentStore().updateEntry(((RecentAppInfo) recentItems.get(i)).packageName, ((RecentAppInfo) recentItems.get(i)).flag);
                        recentItems.remove(i);
                    }
                }
                // Favorites load after pruning, then the view update runs on the UI thread.
                activity.favoriteItems.addAll((List) DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getFavoriteStore().database, true, false, new RecentQuery((byte) 8)));
                activity.runOnUiThread(new ActivityActionTask(this, (byte) 9));
                return;
            }
            case 10:
                try {
                    ArrayList recentList = new ArrayList(FileExplorerApp.getInstance().getRecentStore().queryAll());
                    // Only the first six recent entries are kept; for 9 entries the last three are
                    // dropped.
                    while (recentList.size() > 6) {
                        recentList.remove(recentList.size() - 1);
                    }
                    // The trimmed list goes both to a scheduled consumer task and to a UI-thread
                    // task.
                    FileExplorerApp.getInstance().schedule(new ConsumerTask(new ListConsumer(recentList, (byte) 1), (byte) 16));
                    this.activity.runOnUiThread(new MultiTaskRunnable((byte) 13, this, recentList, false));
                } catch (Exception e4) {
                    Logger3.error("MainActivity", e4);
                }
                return;
            case 11: {
                MainActivity activity = this.activity;
                ArrayList favoriteItems = activity.favoriteItems;
                favoriteItems.addAll((List) DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getFavoriteStore().database, true, false, new RecentQuery((byte) 8)));
                // Only one entry is dropped per run when the list exceeds ten, so 12 favorites
                // leave 11; the store is then written again and the trimmed list saved.
                if (favoriteItems.size() > 10) {
                    favoriteItems.remove(favoriteItems.size() - 1);
                    DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getFavoriteStore().database, false, true, new RecentQuery((byte) 9));
                    FavoriteDao favoriteStore = FileExplorerApp.getInstance().getFavoriteStore();
                    DatabaseRunner.run((AppDatabase_Impl) favoriteStore.database, false, true, new RecentSaveTask(favoriteStore, favoriteItems, (byte) 18));
                }
                activity.runOnUiThread(new ActivityActionTask(this, (byte) 13));
                return;
            }
            case 12: {
                MainActivity activity = this.activity;
                // The flash check runs here and only its result is handed to the UI-thread task.
                boolean hasSystemFeature = activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                activity.runOnUiThread(new DispatchTask2((byte) 3, this, hasSystemFeature));
                return;
            }
            // Case 13 reloads settings on this thread and then posts a UI-thread follow-up; case
            // 14 only reloads.
            case 13:
                this.activity.reloadSettings();
                this.activity.runOnUiThread(new ActivityActionTask(this, (byte) 15));
                return;
            case 14:
                this.activity.reloadSettings();
                return;
            case 15:
                this.activity.refreshDesktop();
                return;
            case 16:
                // 4 is View.INVISIBLE, which hides the overlay but keeps its layout space.
                this.activity.overlayView.setVisibility(4);
                return;
            case 17:
                // Item-store entries are deleted through LayerDeleteQuery with 10006 and then
                // 10008, and a follow-up is posted 1500 ms later through the activity handler.
                DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getItemStore().database, false, true, new LayerDeleteQuery(10006));
                DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getItemStore().database, false, true, new LayerDeleteQuery(10008));
                this.activity.handler.postDelayed(new ActivityActionTask(this, (byte) 16), 1500L);
                return;
            case 18:
                this.activity.openHomeScreen();
                return;
            case 19: {
                MainActivity activity = this.activity;
                String wallpaperPath = AppPrefs.getWallpaperPath(activity.host);
                Log.i("Wallpaper Apply", "onCreate");
                activity.applyWallpaper(wallpaperPath);
                return;
            }
            case 20: {
                MainActivity activity = this.activity;
                ArrayList recentItems = activity.recentItems;
                int itemId = -1;
                for (int i3 = 0; i3 < recentItems.size(); i3++) {
                    // The loop does not stop at a match, so the id kept is that of the last entry
                    // labeled User, This PC, Recycle Bin or Network, and only that one is deleted
                    // from the recent store.
                    if (((RecentAppInfo) recentItems.get(i3)).label.equals("User") || ((RecentAppInfo) recentItems.get(i3)).label.equals("This PC") || ((RecentAppInfo) recentItems.get(i3)).label.equals("Recycle Bin") || ((RecentAppInfo) recentItems.get(i3)).label.equals("Network")) {
                        itemId = ((RecentAppInfo) recentItems.get(i3)).id;
                    }
                }
                if (itemId != -1) {
                    DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getRecentStore().database, false, true, new ViewItemTask2(itemId, (byte) 6));
                }
                // The UI task is posted whether or not a matching entry was found.
                activity.runOnUiThread(new ActivityActionTask(this, (byte) 20));
                return;
            }
            case 21: {
                MainActivity activity = this.activity;
                if (ThemeIconsHelper.isThemeApplied(activity.host)) {
                    try {
                        activity.resetState();
                        activity.pendingState = null;
                        activity.refreshView();
                        DesktopAdapter adapter = activity.adapter;
                        if (adapter != null) {
                            adapter.reload();
                        }
                    } catch (Exception e5) {
                        Logger3.error("MainActivity", e5);
                    }
                }
                return;
            }
            case 22: {
                MainActivity activity = this.activity;
                if (DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getItemStore().database, true, false, new LayerQuery(0, 10, (byte) 0)) == null) {
                    // bootCheck is stored before restarting, so a second null result from the
                    // item-store query takes the else branch and posts a UI-thread task instead of
                    // restarting again.
                    if (!activity.prefs.getBoolean("bootCheck", false)) {
                        // Restart once through the splash screen
                        StringFormatter.putBoolean(activity.prefs, "bootCheck", true);
                        MainActivity host = activity.host;
                        Intent intent = new Intent(host, SplashActivity.class);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the start goes
                        // through the application context rather than an activity.
                        intent.addFlags(268435456);
                        host.getApplicationContext().startActivity(intent);
                        host.finish();
                    } else {
                        activity.runOnUiThread(new ActivityActionTask(this, (byte) 21));
                    }
                }
                return;
            }
            case 23: {
                MainActivity activity = this.activity;
                // A visible Recycle Bin folder is renamed to .Recycle Bin under /sdcard, and both
                // the old path and getRecycleBinDir are scanned so both locations are picked up
                // again.
                if (new File("/sdcard/Recycle Bin").exists()) {
                    new File("/sdcard/Recycle Bin").renameTo(new File("/sdcard", ".Recycle Bin"));
                    LauncherUtil.scanFileAsync(activity.host, new File("/sdcard/Recycle Bin"));
                    LauncherUtil.scanFileAsync(activity.host, LauncherUtil.getRecycleBinDir());
                } else if (!LauncherUtil.getRecycleBinDir().exists()) {
                    // When no recycle folder exists, above API 29 it is created as Recycle Bin in
                    // the parent of getRecycleBinDir; otherwise as .Recycle Bin in /sdcard.
                    if (Build.VERSION.SDK_INT > 29) {
                        LauncherUtil.createAndScanDirectory(activity.host, LauncherUtil.getRecycleBinDir().getParent(), "Recycle Bin");
                    } else {
                        LauncherUtil.createAndScanDirectory(activity.host, "/sdcard", ".Recycle Bin");
                    }
                    LauncherUtil.scanFileAsync(activity.host, LauncherUtil.getRecycleBinDir());
                }
                return;
            }
            case 24: {
                MainActivity activity = this.activity;
                // 0 is View.VISIBLE; a visible panel is moved down by its own height, or by the
                // screen height when it has not been laid out and reports 0, then slides up to its
                // resting place over 280 ms while fading to full opacity.
                if (activity.leftPanel.getVisibility() == 0) {
                    activity.leftPanel.setTranslationY((float) (activity.leftPanel.getHeight() > 0 ? activity.leftPanel.getHeight() : activity.getResources().getDisplayMetrics().heightPixels));
                    activity.leftPanel.animate().translationY(0.0f).alpha(1.0f).setDuration(280).setInterpolator(new DecelerateInterpolator(1.6f)).setListener(null).withLayer().start();
                }
                return;
            }
            case 25: {
                MainActivity activity = this.activity;
                // Same entrance as the left panel, applied to the right panel.
                if (activity.rightPanel.getVisibility() == 0) {
                    activity.rightPanel.setTranslationY((float) (activity.rightPanel.getHeight() > 0 ? activity.rightPanel.getHeight() : activity.getResources().getDisplayMetrics().heightPixels));
                    activity.rightPanel.animate().translationY(0.0f).alpha(1.0f).setDuration(280).setInterpolator(new DecelerateInterpolator(1.6f)).setListener(null).withLayer().start();
                }
                return;
            }
            case 26:
                this.activity.refreshPremium();
                return;
            case 27: {
                MainActivity activity = this.activity;
                HashMap labelCache = activity.labelCache;
                ArrayList appList = activity.appList;
                HashMap profileByKey = activity.profileByKey;
                try {
                    activity.getPackageManager();
                    // The app, shortcut, profile and label collections are emptied first so the
                    // rebuild keeps nothing from a previous run.
                    if (appList != null) {
                        appList.clear();
                    }
                    ArrayList shortcutList = activity.shortcutList;
                    if (shortcutList != null) {
                        shortcutList.clear();
                    }
                    if (!profileByKey.isEmpty()) {
                        profileByKey.clear();
                    }
                    if (!labelCache.isEmpty()) {
                        labelCache.clear();
                    }
                    UserManager userManager = (UserManager) activity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
                    if (userManager != null) {
                        // The launcher activities of each user profile are listed, so apps of
                        // other profiles are included alongside the current user's, and
                        // isCurrentUser marks which is which.
                        Iterator<UserHandle> it = userManager.getUserProfiles().iterator();
                        while (it.hasNext()) {
                            UserHandle userHandle = it.next();
                            UserHandleWrapper userHandleWrapper = new UserHandleWrapper(userManager.getSerialNumberForUser(userHandle), userHandle);
                            if (launcherApps != null) {
                                for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                                    ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                                    // The key wraps a string of the form
                                    // (none)://package/activity; for package a.b and activity
                                    // a.b.Main that string is (none)://a.b/a.b.Main, which toKey
                                    // turns into the final key with the profile wrapper.
                                    String key = userHandleWrapper.toKey("(none)://" + applicationInfo.packageName + "/" + launcherActivityInfo.getName());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = key;
                                    appDetail.label = launcherActivityInfo.getLabel().toString();
                                    appDetail.pkg = applicationInfo.packageName;
                                    appDetail.activityInfoName = launcherActivityInfo.getName();
                                    appDetail.isSorted = false;
                                    appDetail.isCurrentUser = userHandleWrapper.isCurrent();
                                    // Each key maps to its profile wrapper, so code reading
                                    // profileByKey can find the user that owns each entry.
                                    profileByKey.put(key, userHandleWrapper);
                                    activity.addApp(appDetail);
                                }
                            }
                        }
                    }
                    appList.addAll(LauncherUtil.sortAndCopy(appList));
                    // The UI refresh is posted only after all profiles are processed; any
                    // exception instead logs and posts a different UI task.
                    activity.runOnUiThread(new ActivityActionTask(this, (byte) 27));
                } catch (Exception e6) {
                    Logger3.error("MainActivity", e6);
                    activity.runOnUiThread(new TaskRunner3(this, (byte) 8));
                }
                return;
            }
            case 28:
                this.activity.updateStartMenu();
                return;
            default:
                try {
                    // A theme load failure shows theme_loading_failed through a MessageTask on the
                    // UI thread but does not stop the icon, hidden-app and locked-app loads below.
                    this.activity.theme = FileExplorerApp.getInstance().getThemeManager().loadTheme();
                    this.activity.runOnUiThread(new OneTimeSetupRunnable(this, (byte) 0));
                } catch (Exception e7) {
                    MainActivity host = this.activity.host;
                    String message = host.getString(R.string.theme_loading_failed);
                    host.runOnUiThread(new MessageTask(host, message, (byte) 18));
                }
                try {
                    // Theme icons are reloaded only when a theme store exists, and the list is
                    // cleared first so repeated runs do not pile up entries.
                    if (FileExplorerApp.getInstance().getThemeStore() != null) {
                        this.activity.themeIcons.clear();
                        this.activity.themeIcons.addAll((List) DatabaseRunner.run((AppDatabase_Impl) FileExplorerApp.getInstance().getThemeStore().database, true, false, new ThemeIconQuery((byte) 27)));
                    }
                } catch (Exception e8) {
                    MainActivity host = this.activity.host;
                    String message = host.getString(R.string.theme_icon_loading_failed);
                    host.runOnUiThread(new MessageTask(host, message, (byte) 18));
                }
                // The applied theme's or local pack's launcher-part icons load from those entries
                // (UiUpdateTask 6) and show on the taskbar.
                this.activity.runOnUiThread(this.activity::updateThemeState);
                try {
                    // The hidden and locked app lists are replaced with fresh copies of the store
                    // contents, not merged.
                    this.activity.hiddenApps = new ArrayList(FileExplorerApp.getInstance().getHiddenAppStore().getAll());
                } catch (Exception e9) {
                    MainActivity host = this.activity.host;
                    String message = host.getString(R.string.hidden_app_loading_failed);
                    host.runOnUiThread(new MessageTask(host, message, (byte) 18));
                }
                try {
                    this.activity.lockedApps = new ArrayList(FileExplorerApp.getInstance().getLockedAppStore().getAll());
                } catch (Exception e10) {
                    MainActivity host = this.activity.host;
                    String message = host.getString(R.string.locked_app_loading_failed);
                    host.runOnUiThread(new MessageTask(host, message, (byte) 18));
                }
                try {
                    // This last UI-thread step is posted after the other loads.
                    this.activity.runOnUiThread(new OneTimeSetupRunnable(this, (byte) 1));
                } catch (Exception e11) {
                    MainActivity host = this.activity.host;
                    String message = host.getString(R.string.start_menu_items_loading_failed);
                    host.runOnUiThread(new MessageTask(host, message, (byte) 18));
                }
                return;
        }
    }
}
