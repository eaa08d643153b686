package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Brings the desktop's recycle bin up to date after the explorer has moved or deleted files.
 */
public final class DesktopRefreshCallback implements Runnable {
    public final byte kind;
    public final MainActivity activity;

    public DesktopRefreshCallback(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshFolder(LauncherUtil.getRecycleBinDir());
    }
}
