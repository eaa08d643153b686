/*
 * Carries out one app-related action for a MainActivity on a given AppDetail, picked by the action
 * byte given at construction. Action 0 drops the app from the app list and its view items, then
 * runs more package-keyed writes. Action 1 updates its setting and refreshes apps, action 2
 * inserts an app entry only if none exists, and action 3 locks the app. Any other value deletes
 * its view items and package records, and clears the lock if the app was locked. Each branch
 * writes through DAOs from FileExplorerApp.getDatabase(), then hands UI follow-up to MainActivity,
 * partly by posting small task objects keyed by byte codes with runOnUiThread.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.List;

public final class ActivityActionTask2 extends ItemRef implements Runnable {
    /**
     * Selects the branch of run; values other than 0 to 3 all take the default branch.
     */
    public final byte action;
    public final MainActivity activity;
    public final AppDetail detail;

    /**
     * The activity and detail go both to ItemRef and to this class's own fields, which run reads.
     */
    public ActivityActionTask2(MainActivity mainActivity, AppDetail appDetail, byte action) {
        super(mainActivity, appDetail);
        this.action = action;
        this.activity = mainActivity;
        this.detail = appDetail;
    }

    @Override
    public final void run() {
        MainActivity mainActivity;
        switch (this.action) {
            case 0: {
                mainActivity = this.activity;
                AppDetail appDetail = this.detail;

                // Any exception in these steps skips the rest, including the UI follow-up, and is
                // passed to Logger3.d with the MainActivity tag.
                try {
                    // The app list is changed on the UI thread, which reads it.
                    this.activity.runOnUiThread(() -> AppListUtils.removeApp(this.activity.appList, appDetail.pkg, appDetail.isCurrentUser));
                    // removeByPackage is called with the exclude_both_folders value and a null
                    // last argument before the package statement of kind 4 runs.
                    FileExplorerApp.getDatabase().viewItemRepository()
                            .removeByPackage(appDetail.pkg, "exclude_both_folders", null);
                    RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getDatabase().appEntryDao().primary,
                            false, true, new PackageStatement((byte) 4, appDetail.pkg, appDetail.isCurrentUser));
                    FileExplorerApp.getDatabase().entryDao()
                            .updateEntry(appDetail.pkg, appDetail.isCurrentUser);
                    FileExplorerApp.getDatabase().settingDao()
                            .updateSetting(appDetail.pkg, appDetail.isCurrentUser);
                    // ActivityActionTask code 18 is posted only after every database write above
                    // has returned without throwing.
                    mainActivity.runOnUiThread(new ActivityActionTask(this, (byte) 18));
                } catch (Exception exc) {
                    Logger3.d("MainActivity", exc);
                }
                return;
            }
            case 1:
                // Failures here are swallowed with no trace, so refreshApps is skipped if
                // updateSetting throws.
                try {
                    FileExplorerApp.getDatabase().settingDao()
                            .updateSetting(this.detail.pkg, this.detail.isCurrentUser);
                    mainActivity = this.activity;
                    mainActivity.refreshApps(false);
                } catch (Exception ignored) {
                }
                return;
            case 2: {
                mainActivity = this.activity;
                AppDetail appDetail2 = this.detail;
                // Reads rows for this package and user through statement kind 5; whether the list
                // is empty decides if an entry is inserted.
                List list = (List) RoomQueryHelper.runQuery(
                        (AppDatabase_Impl) FileExplorerApp.getDatabase().appEntryDao().database,
                        true, false, new PackageStatement((byte) 5, appDetail2.pkg, appDetail2.isCurrentUser));
                // With no existing row, one RequestState is built from the AppDetail with empty
                // adUnit name and type and inserted, then entries reload with a GameStateHolder
                // code 14 callback.
                if (list.isEmpty()) {
                    RequestState[] requestStates = new RequestState[1];
                    RequestState requestState = new RequestState();
                    requestState.statusText = appDetail2.userId;
                    requestState.adUnitId = appDetail2.label;
                    requestState.placement = appDetail2.pkg;
                    requestState.errorMessage = appDetail2.activityInfoName;
                    requestState.loading = appDetail2.isLocked;
                    requestState.enabled = appDetail2.isCurrentUser;
                    requestState.adUnitName = "";
                    requestState.adUnitType = "";
                    requestStates[0] = requestState;
                    FileExplorerApp.getDatabase().appEntryDao().executeAll(requestStates);
                    mainActivity.reloadAppEntries(true, new GameStateHolder(this, (byte) 14));
                } else {
                    // A row already exists, so nothing is inserted and ActivityActionTask code 29
                    // is posted instead.
                    mainActivity.runOnUiThread(new ActivityActionTask(this, (byte) 29));
                }
                return;
            }
            case 3: {
                AppDetail appDetail3 = this.detail;
                // The package and user are marked locked first, then the activity's locked app,
                // lock state, shortcuts and tiles are all updated with true.
                DesktopItemUtils.setLocked(appDetail3.pkg, appDetail3.isCurrentUser, true);
                mainActivity = this.activity;
                AppDetail appDetail2 = this.detail;
                ContentInfoWrapper contentInfoWrapper = new ContentInfoWrapper(this, (byte) 14);
                boolean active = MainActivity.isActive;
                mainActivity.updateLockedApp(appDetail2, contentInfoWrapper);
                MainActivity mainActivity2 = this.activity;
                mainActivity2.updateLockState(this.detail, true);
                mainActivity2.updateLockedShortcuts(this.detail, true);
                mainActivity2.updateLockedTiles(this.detail, true);
                LockedAppEntry[] lockedAppEntries = new LockedAppEntry[1];
                AppDetail appDetail4 = this.detail;
                LockedAppEntry lockedAppEntry = new LockedAppEntry();
                lockedAppEntry.name = appDetail4.label;
                lockedAppEntry.packageName = appDetail4.pkg;
                lockedAppEntry.isCurrentUser = appDetail4.isCurrentUser;
                lockedAppEntries[0] = lockedAppEntry;

                // A failed insert of the LockedAppEntry is passed to Logger3.d and the branch
                // carries on.
                try {
                    LockedAppDao lockedAppDao = FileExplorerApp.getDatabase().lockedAppDao();
                    RoomQueryHelper.runQuery((AppDatabase_Impl) lockedAppDao.database, false, true,
                            new EntriesStatement(lockedAppDao, lockedAppEntries, (byte) 2));
                } catch (Exception exc2) {
                    Logger3.d("MainActivity", exc2);
                }

                // lockedApps is reloaded from loadAll whether or not the insert above succeeded.
                mainActivity.lockedApps =
                        new ArrayList<>(FileExplorerApp.getDatabase().lockedAppDao().loadAll());
                mainActivity.runOnUiThread(new DispatchTask3(this, (byte) 3));
                return;
            }
            default: {
                ViewItemRepository repository = FileExplorerApp.getDatabase().viewItemRepository();
                AppDetail appDetail4 = this.detail;
                // Finds view items matching the package, activity name and user through
                // ComponentStatement kind 1.
                List<ViewItem2> items = (List<ViewItem2>) RoomQueryHelper.runQuery(
                        (AppDatabase_Impl) repository.database, true, false,
                        new ComponentStatement(appDetail4.pkg, appDetail4.activityInfoName, appDetail4.isCurrentUser, (byte) 1));
                if (!items.isEmpty()) {

                    for (ViewItem2 viewItem : items) {

                        // Each item has its own try, so one failed delete does not stop the rest;
                        // Desktop items go by id through deleteFolderItems, others by record.
                        try {
                            if (viewItem.container.equals("Desktop")) {
                                repository.deleteFolderItems(viewItem.id);
                            } else {
                                repository.deleteItemRecord(viewItem);
                            }
                        } catch (Exception exc3) {
                            Logger3.d("ViewItemDAO", exc3);
                        }
                    }
                }

                // Unlike case 0, exceptions from here on are not caught and end run early.
                FileExplorerApp.getDatabase().entryDao()
                        .updateEntry(this.detail.pkg, this.detail.isCurrentUser);
                FileExplorerApp.getDatabase().settingDao()
                        .updateSetting(this.detail.pkg, this.detail.isCurrentUser);
                RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getDatabase().recordDao().database,
                        false, true, new PackageNameStatement(this.detail.pkg, (byte) 7));
                this.activity.runOnUiThread(new DispatchTask3(this, (byte) 6));
                mainActivity = this.activity;
                mainActivity.refreshApps(false);
                // Only a detail marked locked gets its lock views reset to false, statement kind 1
                // run on the locked-app database and lockedApps reloaded.
                if (this.detail.isLocked) {
                    mainActivity.updateLockState(this.detail, false);
                    mainActivity.updateLockedShortcuts(this.detail, false);
                    mainActivity.updateLockedTiles(this.detail, false);
                    RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getDatabase().lockedAppDao().database,
                            false, true, new PackageStatement((byte) 1, this.detail.pkg, this.detail.isCurrentUser));
                    mainActivity.lockedApps =
                            new ArrayList<>(FileExplorerApp.getDatabase().lockedAppDao().loadAll());
                }

                // refreshViews runs last on every path of this branch that does not throw.
                mainActivity.refreshViews();
                return;
            }
        }
    }
}
