/*
 * run() reads one item by id through RoomQueryHelper, passes its stored widget height and the
 * scale factor to PrefsUtil.scale, and writes the result in a second query that also carries the
 * old height, the id and the label.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Scales an item's stored widget height, then schedules a refresh on the activity. */
public final class LayoutScaleTask implements Runnable {
  public final MainActivity activity;
  public final int itemId;
  public final float scale;
  public final String label;

  public LayoutScaleTask(MainActivity activity, int itemId, float scale, String label) {
    this.activity = activity; this.itemId = itemId; this.scale = scale; this.label = label;
  }

  @Override public void run() {
    AppDatabase_Impl db = (AppDatabase_Impl) FileExplorerApp.getInstance().getItemDao().database;
    ViewItem2 item = (ViewItem2) RoomQueryHelper.runQuery(db, true, false, new QueryBlock(itemId, (byte) 7));
    // A missing item ends the task with no write and no follow-up task on the activity.
    if (item == null) return;
    int fromH = item.widgetHeightDp;
    int toH = PrefsUtil.scale(fromH, scale, 1);
    AppDatabase_Impl updateDb = (AppDatabase_Impl) FileExplorerApp.getInstance().getItemDao().database;
    RoomQueryHelper.runQuery(updateDb, false, true, new UpdateSpanQuery(toH, fromH, itemId, label));
    activity.scheduleUpdate(new MainActivityTask(activity, (byte) 28));
  }
}
