package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * Kind 0: unlocks an app through the PIN dialog: it leaves the stored locked apps and its desktop
 * icons lose the lock; then the lists on screen show it unlocked and the folder it was opened
 * from (if any) is refreshed.
 */
public final class ActivityFolderTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail detail;
    public final AppFolderIcon folder;
    public final int position;
    public final byte kind;

    public ActivityFolderTask(MainActivity activity, AppDetail detail, AppFolderIcon folder, int position, byte kind) {
        this.activity = activity;
        this.detail = detail;
        this.folder = folder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            LockedAppDao dao = FileExplorerApp.getDatabase().lockedAppDao();
            RoomQueryHelper.runQuery((AppDatabase_Impl) dao.database, false, true,
                    new PackageStatement((byte) 1, detail.pkg, detail.isCurrentUser));
            DesktopItemUtils.setLocked(detail.pkg, detail.isCurrentUser, false);
            activity.lockedApps = new java.util.ArrayList<>(dao.getAll());
        } catch (Exception e) {
            Logger3.d("MainActivity", e);
        }
        detail.isLocked = false;
        activity.runOnUiThread(() -> {
            activity.updateAppLockState(detail);
            if (folder != null) {
                folder.refresh();
            }
        });
    }
}
