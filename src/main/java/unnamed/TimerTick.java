package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Kind 28: unlocks every app through the PIN dialog: the stored locked apps are cleared, each
 * one's desktop icons lose the lock, and the lists on screen show every app unlocked.
 */
public final class TimerTick implements Runnable {
    public final AppLockDialog dialog;
    public final byte kind;

    public TimerTick(AppLockDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) dialog.activity;
        try {
            LockedAppDao dao = FileExplorerApp.getDatabase().lockedAppDao();
            java.util.List previous = new java.util.ArrayList(activity.lockedApps);
            RoomQueryHelper.runQuery((AppDatabase_Impl) dao.database, false, true, new LockedAppQuery((byte) 2));
            for (Object entry : previous) {
                LockedAppEntry locked = (LockedAppEntry) entry;
                DesktopItemUtils.setLocked(locked.packageName, locked.isCurrentUser, false);
            }
            activity.lockedApps = new java.util.ArrayList<>(dao.getAll());
        } catch (Exception e) {
            Logger3.d("MainActivity", e);
        }
        activity.runOnUiThread(() -> {
            activity.updateLockState(Boolean.FALSE);
            if (dialog.folderIcon != null) {
                dialog.folderIcon.refresh();
            }
        });
    }
}
