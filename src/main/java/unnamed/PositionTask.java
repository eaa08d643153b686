package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Removes the recommended file at position from the start menu, off the main thread (kind 1). */
public final class PositionTask implements Runnable {
    public final MainActivity activity;
    public final int position;
    public final byte kind;

    public PositionTask(MainActivity activity, int position, byte kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (position < 0 || position >= activity.recentFiles.size()) {
            return;
        }
        RecentFileItem item = (RecentFileItem) activity.recentFiles.get(position);
        activity.runOnUiThread(() -> {
            if (position < activity.recentFiles.size() && activity.recentFiles.get(position) == item) {
                activity.recentFiles.remove(position);
            }
            activity.refreshStartMenu();
        });
    }
}
