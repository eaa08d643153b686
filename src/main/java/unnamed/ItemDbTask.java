package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/** Kind 21: stores a new desktop item record, then its page reads its items again; a failed write is logged. */
public final class ItemDbTask implements Runnable {
    public final ViewItem2 record;
    public final MainActivity activity;
    public final byte kind;

    public ItemDbTask(ViewItem2 record, MainActivity activity, byte kind) {
        this.record = record;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            FileExplorerApp.getInstance().getDataStore().insertItem(record);
            activity.runOnUiThread(() -> {
                HomeScreenView page = activity.getHomeScreenView(record.pageNo);
                if (page != null) page.reload(null);
            });
        } catch (Exception e) {
            ErrorLogger.log("Utils", e);
        }
    }
}
