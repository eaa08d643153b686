package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.List;

/**
 * Finishes moving an item onto the home screen once its copy is placed: the source record (in
 * a folder, or the hidden or locked apps) is deleted on this worker thread, then the home screen
 * reloads and the finish listener hears of the success on the UI thread.
 */
public final class LaunchRunnable implements Runnable {

    public final long sourceId;
    public final boolean fromFolder;
    public final String sourceFolder;
    public final int page;
    public final String hiddenLabel;
    public final Activity activity;
    public final boolean hiddenApp;
    public final HomeScreenView homeScreenView;
    public final ActivityCallback finishListener;

    public LaunchRunnable(long sourceId, boolean fromFolder, String sourceFolder, int page, String hiddenLabel,
            Activity activity, boolean hiddenApp, HomeScreenView homeScreenView, ActivityCallback finishListener) {
        this.sourceId = sourceId;
        this.fromFolder = fromFolder;
        this.sourceFolder = sourceFolder;
        this.page = page;
        this.hiddenLabel = hiddenLabel;
        this.activity = activity;
        this.hiddenApp = hiddenApp;
        this.homeScreenView = homeScreenView;
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        if (this.sourceId >= 0) {
            LauncherDataStore store = FileExplorerApp.getDataRepository().launcherDataStore();
            List items = store.getItemsById(this.sourceId);
            if (!items.isEmpty()) {
                store.deleteItemRecord((ViewItem2) items.get(0));
            }
        }
        this.activity.runOnUiThread(() -> {
            if (this.homeScreenView != null) {
                this.homeScreenView.reload(null);
            }
            this.finishListener.onResult(true);
        });
    }
}
