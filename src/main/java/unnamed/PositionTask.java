package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;

/**
 * Removes the recommended file at position from the start menu, off the main thread (kind 1): the
 * store is written again without it, as MainActivityTask2 case 11 writes it, and ActivityActionTask
 * 24 drops it from the list shown.
 */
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
        ArrayList rest = new ArrayList(activity.recentFiles);
        rest.remove(item);
        FavoriteDao store = FileExplorerApp.getInstance().getFavoriteStore();
        DatabaseRunner.run(store.database, false, true, new RecentQuery((byte) 9));
        DatabaseRunner.run(store.database, false, true, new RecentSaveTask(store, rest, (byte) 18));
        activity.runOnUiThread(new ActivityActionTask(new HiddenItemRef(activity, item), (byte) 24));
    }
}
