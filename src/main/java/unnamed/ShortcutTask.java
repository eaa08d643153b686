/*
 * Adds a desktop shortcut in two steps. The default mode runs under the activity's desktop lock
 * and checks the item's page for a matching app icon. It then posts either ShortcutExistsTask or a
 * mode-0 ShortcutTask to the UI thread. Mode 0 decides whether a message is shown, enforces the
 * home screen's shortcut limit, and starts the background add with a ShortcutAddCallback. The
 * callback receives false when the limit blocks the add.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShortcutTask implements Runnable {
    public final byte mode;
    public final ResultCallback6 onResultCallback;
    public final MainActivity activity;
    public final ViewItem viewItem;

    public ShortcutTask(MainActivity mainActivity, ViewItem viewItem, ResultCallback6 resultCallback, byte b) {
        this.mode = b;
        this.activity = mainActivity;
        this.viewItem = viewItem;
        this.onResultCallback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.activity;
                ViewItem item = this.viewItem;
                ResultCallback6 callback = this.onResultCallback;
                boolean sharedFlag = MainActivity.sharedFlag;
                boolean showMessage;
                // Items flagged quietAdd never show a message.
                if (item.quietAdd) {
                    showMessage = false;
                } else {
                    showMessage = true;
                }
                // The localized label, as a string, decides below whether the item counts as a
                // built-in one.
                String label = String.valueOf(EnglishKeysUtils.getLocalizedLabel(mainActivity.hostActivity, item.pkg, item.label));
                // The index only matters for whether it falls in 0 to 13; Widgets keeps the
                // initial value 1.
                int index = 1;
                switch (label) {
                    case "Spin Wheel":
                        index = 0;
                        break;
                    case "Widgets":
                        break;
                    case "Recycle Bin":
                        index = 2;
                        break;
                    case "Remove Ads":
                        index = 3;
                        break;
                    case "Network":
                        index = 4;
                        break;
                    case "User":
                        index = 5;
                        break;
                    case "Theme":
                        index = 6;
                        break;
                    case "Daily Checkin":
                        index = 7;
                        break;
                    case "This PC":
                        index = 8;
                        break;
                    case "Wallpapers":
                        index = 9;
                        break;
                    case "Flashlight":
                        index = 10;
                        break;
                    case "Launcher Settings":
                        index = 11;
                        break;
                    case "Booster":
                        index = 12;
                        break;
                    case "Locked Apps":
                        index = 13;
                        break;
                    default:
                        // An unlisted label gets -1 and keeps the message setting from quietAdd.
                        index = -1;
                        break;
                }
                // Built-in system items are always added without a message
                switch (index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        showMessage = false;
                        break;
                    default:
                        break;
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add(item);
                HomeScreenView homeScreenView = mainActivity.getHomeScreenView();
                // The limit applies only when the home screen exists and has a limit. Zero or
                // fewer remaining slots shows a toast, reports false and stops.
                if (homeScreenView != null && homeScreenView.hasShortcutLimit && homeScreenView.getRemainingShortcutSlots() <= 0) {
                    ToastMaker.makeText(mainActivity.hostActivity, R.string.shortcut_limit_reached, 0).show();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // The single-item list is added in the background on the view pager's current
                // page.
                DesktopItemUtils.runInBackground(mainActivity.hostActivity, arrayList, mainActivity.viewPager.getCurrentItem(), new ShortcutAddCallback(mainActivity, item, callback, showMessage));
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                ViewItem item = this.viewItem;
                ResultCallback6 callback = this.onResultCallback;
                boolean sharedFlag = MainActivity.sharedFlag;
                // The page read and the duplicate check both happen while holding desktopLock.
                synchronized (mainActivity.desktopLock) {
                    // Reads the stored items for the item's page in the Desktop container.
                    List items = FileExplorerApp.getInstance().getItemDao().getItems(item.pageNo, "Desktop");
                    if (!items.isEmpty()) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            ViewItem2 existing = (ViewItem2) it.next();
                            // Only AppIcon entries are compared, so a matching item of another
                            // type does not block the add.
                            if ("AppIcon".equals(existing.type) && DesktopItemUtils.isSameItem(mainActivity, existing, item)) {
                                // Returning here releases the lock without queuing the add.
                                mainActivity.hostActivity.runOnUiThread(new ShortcutExistsTask(mainActivity, callback, (byte) 0));
                                return;
                            }
                        }
                    }
                    // With no match, chains to mode 0 on the UI thread with the same item and
                    // callback.
                    mainActivity.hostActivity.runOnUiThread(new ShortcutTask(mainActivity, item, callback, (byte) 0));
                }
                return;
            }
        }
    }
}
