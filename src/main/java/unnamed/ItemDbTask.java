package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Kind 21: stores a new desktop item record; a failed write is logged. */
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
        } catch (Exception e) {
            ErrorLogger.log("Utils", e);
        }
    }
}
