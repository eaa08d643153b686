/*
 * Stores one widget's row through RoomQueryHelper.e. A WidgetRowWrite holds the bounds, name,
 * enabled flag, id and type, and it carries byte 0 when replaceExisting is set and byte 1
 * otherwise. If that write throws, the error is logged with the widget id under the repository tag
 * and the task stops. When retry is set, a second write follows: a WidgetRowUpdate that carries
 * the fallback id and type next to the widget's own id, type, name and flag. Its failures are
 * logged too and never leave run.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;

public final class WidgetPersistTask implements Runnable {
    public final boolean replaceExisting;
    public final boolean retry;
    public final int widgetId;
    public final boolean enabled;
    public final int top;
    public final int right;
    public final int left;
    public final int bottom;
    public final int fallbackType;
    public final int widgetType;
    public final String widgetName;
    public final int fallbackId;

    public WidgetPersistTask(boolean replaceExisting, String name, boolean enabled,
                             int widgetId, int type, int left, int top, int right, int bottom,
                             boolean retry, int fallbackId, int fallbackType) {
        this.replaceExisting = replaceExisting;
        this.widgetName = name;
        this.enabled = enabled;
        this.widgetId = widgetId;
        this.widgetType = type;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.retry = retry;
        this.fallbackId = fallbackId;
        this.fallbackType = fallbackType;
    }


    @Override
    public final void run() {
        int fbId = fallbackId;
        int fbType = fallbackType;
        boolean rv = replaceExisting, rt = retry;
        String wid = widgetName;
        boolean ena = enabled;
        int id = widgetId, ty = widgetType, le = left, to = top, ri = right, bo = bottom;
        try {
            // The two branches differ only in the final byte given to WidgetRowWrite.
            if (rv) {
                DatabaseHolder db = FileExplorerApp.getInstance().getDatabaseHolder();
                RoomQueryHelper.e((AppDatabase_Impl) db.database, false, true, new WidgetRowWrite(le, to, ri, bo, wid, ena, id, ty, (byte) 0));
            } else {
                DatabaseHolder db = FileExplorerApp.getInstance().getDatabaseHolder();
                RoomQueryHelper.e((AppDatabase_Impl) db.database, false, true, new WidgetRowWrite(le, to, ri, bo, wid, ena, id, ty, (byte) 1));
            }
        } catch (Exception ex) {
            StringFormatter.logError(ex, StringFormatter.format("failed to persist widget ", id, ": "), "HomeRepository");
            return;
        }
        // The second write runs only after the first succeeded, since a failure returned early
        // above.
        if (!rt) return;
        try {
            // A failure while getting the database holder and a failure of the write itself are
            // caught separately but logged with the same message.
            DatabaseHolder fb = FileExplorerApp.getInstance().getDatabaseHolder();
            try {
                RoomQueryHelper.e((AppDatabase_Impl) fb.database, false, true, new WidgetRowUpdate(fbId, fbType, id, ty, wid, ena));
            } catch (Exception ex) {
                StringFormatter.logError(ex, StringFormatter.format("failed to persist widget ", id, ": "), "HomeRepository");
            }
        } catch (Exception ex) {
            StringFormatter.logError(ex, StringFormatter.format("failed to persist widget ", id, ": "), "HomeRepository");
        }
    }

}
