/*
 * Merges two desktop app icons into a new folder. Under ActivityResolver.LOCK it re-reads both
 * items from the launcher store and checks that they are still desktop app icons matching the
 * views the caller saw. It then picks a label not yet used on the screen and turns the first
 * record into a folder record. Finally it hands the two child records and the second item's id to
 * one repository transaction. On every path it posts a UiTask with a message resource (0 on
 * success) and whether the folder was created.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.List;

public final class FolderFromTwoAppsTask implements Runnable {
    public final ViewItem firstItem;
    public final ViewItem secondItem;
    public final Activity activity;
    public final int screenIndex;
    public final HashSet names;
    public final String folderName;
    public final FolderCreateCallback callback;

    public FolderFromTwoAppsTask(ViewItem viewItem, ViewItem viewItem2, Activity activity, int screenIndex, HashSet hashSet, String folderName, FolderCreateCallback callback) {
        this.firstItem = viewItem;
        this.secondItem = viewItem2;
        this.activity = activity;
        this.screenIndex = screenIndex;
        this.names = hashSet;
        this.folderName = folderName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ViewItem viewItem = this.firstItem;
        ViewItem viewItem2 = this.secondItem;
        Activity activity = this.activity;
        int screenIndex = this.screenIndex;
        HashSet names = this.names;
        String str = this.folderName;
        FolderCreateCallback callback = this.callback;
        // The whole read-check-write runs inside the lock, so another task holding
        // ActivityResolver.LOCK cannot change these items or labels between the checks and the
        // writes.
        synchronized (ActivityResolver.LOCK) {
            LauncherDataStore store = FileExplorerApp.getDataRepository().launcherDataStore();
            boolean created = false;
            int messageRes;
            try {
                ViewItem2 first;
                ViewItem2 second;
                List list = store.findById(viewItem.mID);
                // An empty result means the item is gone; the null then fails validation below.
                if (list.isEmpty()) {
                    first = null;
                } else {
                    first = (ViewItem2) list.get(0);
                }
                List list2 = store.findById(viewItem2.mID);
                if (list2.isEmpty()) {
                    second = null;
                } else {
                    second = (ViewItem2) list2.get(0);
                }
                // Each record must still exist, be an AppIcon in the Desktop container and match
                // its view according to isSameItem; if any check fails, the result is
                // something_went_wrong.
                boolean firstValid = first != null && "AppIcon".equals(first.type) && "Desktop".equals(first.container) && DesktopItemUtils.isSameItem(activity, first, viewItem);
                boolean bothValid = firstValid && second != null && "AppIcon".equals(second.type) && "Desktop".equals(second.container) && DesktopItemUtils.isSameItem(activity, second, viewItem2);
                if (!bothValid) {
                    messageRes = R.string.something_went_wrong;
                } else if (DesktopItemUtils.isSameItem(activity, first, viewItem2)) {
                    messageRes = R.string.Shortcut_already_present;
                } else {
                    // Every labelled Desktop item on this screen is added to the caller's names
                    // set, so that set grows with each run.
                    for (ViewItem2 item : (List<ViewItem2>) store.findByScreen(screenIndex, "Desktop")) {
                        String label = item.label;
                        if (label != null) {
                            names.add(label);
                        }
                    }
                    // Append " 2", " 3", ... until the label is not used yet
                    String uniqueName = str;
                    // Example: with folderName "Work" and names holding "Work" and "Work 2", the
                    // loop tries "Work", then "Work 2", then settles on "Work 3", unless
                    // isLabelInUse reports that one as taken too.
                    int suffix = 2;
                    while (names.contains(uniqueName) || ActivityResolver.isLabelInUse(store, uniqueName, screenIndex)) {
                        uniqueName = str + " " + suffix;
                        suffix++;
                    }
                    String finalLabel = uniqueName;
                    // folderItem exists only to give ColorSampler a folder to sample a color from.
                    ViewItem folderItem = new ViewItem();
                    folderItem.type = "AppFolderIcon";
                    folderItem.label = finalLabel;
                    // The first record becomes the folder record: it keeps its identity, while its
                    // type, label, icon data, size, position and flags are reset to folder
                    // defaults.
                    first.type = "AppFolderIcon";
                    first.label = finalLabel;
                    first.rename = null;
                    first.extraData = "";
                    first.icon = null;
                    first.customIconPath = null;
                    first.iconPath = null;
                    first.url = null;
                    first.packageName = "";
                    first.isFolder = true;
                    first.hidden = false;
                    first.locked = false;
                    first.pinned = false;
                    first.selected = false;
                    first.isShortcut = false;
                    first.flags = 0;
                    first.width = 150;
                    first.height = 150;
                    first.offsetX = 0;
                    first.rotation = 0;
                    first.parentId = -1;
                    first.color = ColorSampler.sampleColor(activity, folderItem);
                    first.textColor = 0;
                    first.offsetY = 0;
                    first.spanX = 1;
                    first.spanY = 1;
                    first.iconName = "dir_icon";
                    String str2 = AppPrefs.getStoredPackageName(activity);
                    String str4 = PrefsHelper.getPreferences(activity.getApplicationContext()).getString("theme_folder_name", null);
                    // Theming is switched on only when both the stored package name and the
                    // theme_folder_name preference are non-null; otherwise themePackage and
                    // themeFolderName are both null.
                    boolean hasThemeFolder = (str2 == null || str4 == null) ? false : true;
                    first.themed = hasThemeFolder;
                    String storedCustomPackage = !hasThemeFolder ? null : str2;
                    first.themePackage = storedCustomPackage;
                    String storedIconSetFolder = hasThemeFolder ? str4 : null;
                    first.themeFolderName = storedIconSetFolder;

                    ViewItem2 child1Entry = DesktopItemUtils.toItemRecord(finalLabel, viewItem);
                    ViewItem2 child2Entry = DesktopItemUtils.toItemRecord(finalLabel, viewItem2);
                    int secondItemId = second.id;
                    DataRepository dataRepository = FileExplorerApp.getDataRepository();
                    // The deferred action receives the store, both child records, the updated
                    // first record and the second item's id, and it runs through
                    // dataRepository.runInTransaction.
                    DeferredAction2 action = new DeferredAction2(store, child1Entry, child2Entry, first, secondItemId, (byte) 8);
                    dataRepository.runInTransaction(new TypedRunnable(action, (byte) 16));
                    messageRes = 0;
                    created = true;
                }
            } catch (Exception e) {
                Log.e("HomeRepository", "folder from two apps failed", e);
                messageRes = R.string.something_went_wrong;
            }
            // The UI task is posted while the lock is still held, but it runs later on the UI
            // thread.
            activity.runOnUiThread(new UiTask(messageRes, activity, callback, created, (byte) 3));
        }
    }
}
