package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * Kind 3: stores an app that was locked through the PIN dialog among the locked apps, and reads
 * the activity's locked app list again. The lists on screen already show the lock.
 */
public final class ActivityAppTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail detail;
    public final byte kind;

    public ActivityAppTask(MainActivity activity, AppDetail detail, byte kind) {
        this.activity = activity;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void run() {
        LockedAppEntry entry = new LockedAppEntry();
        entry.name = detail.label;
        entry.packageName = detail.pkg;
        entry.isCurrentUser = detail.isCurrentUser;
        try {
            LockedAppDao dao = FileExplorerApp.getDatabase().lockedAppDao();
            RoomQueryHelper.runQuery((AppDatabase_Impl) dao.database, false, true,
                    new EntriesStatement(dao, new LockedAppEntry[]{entry}, (byte) 2));
            DesktopItemUtils.setLocked(detail.pkg, detail.isCurrentUser, true);
            activity.lockedApps = new java.util.ArrayList<>(dao.getAll());
        } catch (Exception e) {
            Logger3.d("MainActivity", e);
        }
    }
}
