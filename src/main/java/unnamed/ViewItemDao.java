/*
 * Reads and writes the launcher's desktop items in the SQLite table ViewItemTable through the app
 * database's writable connection, with no caching: every call runs its statement again. Reads go
 * through query, which binds the arguments in order, reads each row into a ViewItem2 with
 * AllViewItemsQuery.readItems, and closes the statement; queryViewItems then turns each row into a
 * desktop ViewItem with toViewItem. Writes build ContentValues, all columns through valuesOf or a
 * few for a partial update, and match rows by id or by folder, widget id and page. Two methods run
 * their update on a new thread; everything else runs on the calling thread.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import desktop.Entity.ViewItem;

/**
 * Reads and writes the desktop items of ViewItemTable: apps, folders, shortcuts and widgets
 * (widgets sit in the "Widgets" folder). Lists come in id order. Items are handed back as
 * ViewItem2 rows, or as desktop ViewItems to the desktop views.
 */
public class ViewItemDao {
    /**
     * The writes use this constant, while the SQL strings of the reads spell the table name
     * themselves, so renaming the table means changing both.
     */
    public static final String TABLE = "ViewItemTable";

    /**
     * Kept as Object and cast in db(); the constructor accepts only AppDatabase_Impl, so the cast
     * holds.
     */
    public final Object database;

    public ViewItemDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /**
     * Each call asks the database for its writable connection; the methods keep no reference to
     * it.
     */
    public final SQLiteDatabase db() {
        return ((AppDatabase_Impl) database).getWritableDatabase();
    }

    public final ArrayList<ViewItem2> query(String sql, Object... args) {
        Statement statement = new Database(db()).prepare(sql);
        try {
            // Arguments are bound in order from index 1. null binds NULL, Boolean binds 1 or 0 as
            // the writes store it, any Number binds longValue(), so 2.7 becomes 2, and anything
            // else binds its toString(). query(sql, 3, "Desktop") binds 3 to the first ? and
            // "Desktop" to the second.
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) arg ? 1L : 0L);
                } else if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    statement.bindText(i + 1, arg.toString());
                }
            }
            // readItems reads every row into the list before the finally block closes the
            // statement, so the list stays valid after the close.
            return AllViewItemsQuery.readItems(statement);
        } finally {
            // Runs even when binding or reading throws, so a failed query does not leave the
            // statement open.
            statement.close();
        }
    }

    public final List<ViewItem> queryViewItems(String sql, Object... args) {
        ArrayList<ViewItem> items = new ArrayList<>();
        // The list keeps query's row order, one ViewItem per row.
        for (ViewItem2 row : query(sql, args)) {
            items.add(toViewItem(row));
        }
        return items;
    }

    // ---- reads -----------------------------------------------------------------------------

    public List<ViewItem2> getItems(int pageNo, String parentFolder) {
        // Both page and folder must match; ORDER BY id gives the items in insertion order.
        return query("SELECT * FROM ViewItemTable WHERE pageNo = ? AND parentFolder = ? ORDER BY id ASC",
                pageNo, parentFolder);
    }

    public List<ViewItem2> getItemsByPageAndFolder(int pageNo, String parentFolder) {
        return getItems(pageNo, parentFolder);
    }

    /** The items filed under the given folder name, e.g. every widget for "Widgets". */
    /** The empty slots (AppEmpty items) of one desktop page. */
    public List<ViewItem2> getItemsByType(int pageNo) {
        // Only rows of type "AppEmpty" in the "Desktop" folder on that page. This query has no
        // ORDER BY, so the SQL gives no order for these rows.
        return query("SELECT * FROM ViewItemTable WHERE type = ? AND parentFolder = ? AND pageNo = ?",
                "AppEmpty", "Desktop", pageNo);
    }

    public List<ViewItem2> getItemsByType(String folder) {
        // Every page of the folder, in id order.
        return query("SELECT * FROM ViewItemTable WHERE parentFolder = ? ORDER BY id ASC", folder);
    }

    public List<ViewItem2> findItems(String label, int pageNo, String parentFolder, String type) {
        // All four columns must match exactly; a null argument binds NULL, which matches no row
        // under =.
        return query("SELECT * FROM ViewItemTable WHERE label = ? AND pageNo = ? AND parentFolder = ? AND type = ? ORDER BY id ASC",
                label, pageNo, parentFolder, type);
    }

    /** The first item of the folder on the page with this widget id, or null. */
    public ViewItem2 findFolder(String parentFolder, int widgetId, int pageNo) {
        // LIMIT 1 after ORDER BY id returns the matching row with the lowest id; an empty result
        // gives null.
        ArrayList<ViewItem2> items = query("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? AND widgetId = ? ORDER BY id ASC LIMIT 1",
                parentFolder, pageNo, widgetId);
        return items.isEmpty() ? null : items.get(0);
    }

    public List<ViewItem> getAllDataAsc(String parentFolder) {
        return queryViewItems("SELECT * FROM ViewItemTable WHERE parentFolder = ? ORDER BY id ASC", parentFolder);
    }

    public List<ViewItem> getAllPageDataAsc(String parentFolder, int pageNo) {
        return queryViewItems("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC",
                parentFolder, pageNo);
    }

    /** The items of this type inside the folder named label on the page, e.g. its subfolders. */
    public List<ViewItem> folderHasFolders(String label, int pageNo, String type) {
        return queryViewItems("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? AND type = ? ORDER BY id ASC",
                label, pageNo, type);
    }

    /** Items on the page whose label is either of the two, of the given type. */
    public List<ViewItem> getItemByLabel(String label, String otherLabel, String type, int pageNo) {
        return queryViewItems("SELECT * FROM ViewItemTable WHERE (label = ? OR label = ?) AND type = ? AND pageNo = ? ORDER BY id ASC",
                label, otherLabel, type, pageNo);
    }

    // ---- writes ----------------------------------------------------------------------------

    public long insertItem(ViewItem item) {
        // The id column is not in valuesOf, so SQLite assigns it. The new row id is returned (-1
        // on failure), and item.mID is not updated here.
        return db().insert(TABLE, null, valuesOf(item));
    }

    public void update(ViewItem item) {
        // Rewrites every column from valuesOf on the row whose id is mID; if no row has that id,
        // nothing changes and no error is raised.
        db().update(TABLE, valuesOf(item), "id = ?", new String[]{String.valueOf(item.mID)});
    }

    public void updateItem(ViewItem2 item) {
        db().update(TABLE, valuesOf(item), "id = ?", new String[]{String.valueOf(item.id)});
    }

    public void updateItemLandscape(ViewItem item, int pageNo) {
        ContentValues values = new ContentValues();
        // Only the landscape position and the page change; every other column keeps its value.
        values.put("xL", item.xL);
        values.put("yL", item.yL);
        values.put("pageNo", pageNo);
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(item.mID)});
    }

    public void updateItemPortrait(ViewItem item, int pageNo) {
        ContentValues values = new ContentValues();
        // Only the portrait position and the page change; the landscape position is left as
        // stored.
        values.put("xP", item.xP);
        values.put("yP", item.yP);
        values.put("pageNo", pageNo);
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(item.mID)});
    }

    /** updateItemPortrait off the calling thread. */
    public void updateItemPortraitBackground(final ViewItem item, final int pageNo) {
        // Each call starts its own thread and nothing orders them, so a caller that needs the
        // write done first must call updateItemPortrait directly.
        new Thread(() -> updateItemPortrait(item, pageNo), "view-item-update").start();
    }

    /** updateItemLandscape off the calling thread. */
    public void updateItemLandscapeBackground(final ViewItem item, final int pageNo) {
        // Same threading as updateItemPortraitBackground, one new thread per call.
        new Thread(() -> updateItemLandscape(item, pageNo), "view-item-update").start();
    }

    /** Moves every item of the folder named label from one page to another. */
    public void updateAllFolderItemsPage(String label, int oldPage, int newPage) {
        ContentValues values = new ContentValues();
        values.put("pageNo", newPage);
        // Only rows of that folder on oldPage move; its items on other pages stay put. For label
        // "Work", 2 and 3, every Work item on page 2 goes to page 3.
        db().update(TABLE, values, "parentFolder = ? AND pageNo = ?",
                new String[]{label, String.valueOf(oldPage)});
    }

    public void updateWidget(String parentFolder, boolean isSystemWidget, int widgetId, int widthDp,
            int heightDp, int xP, int xL, int yP, int yL) {
        ContentValues values = new ContentValues();
        values.put("widgetWidthDp", widthDp);
        values.put("widgetHeightDp", heightDp);
        values.put("xP", xP);
        values.put("xL", xL);
        values.put("yP", yP);
        values.put("yL", yL);
        // The flag is compared as "1" or "0", the way valuesOf stores booleans. pageNo is not in
        // the filter, so matching rows on every page change.
        db().update(TABLE, values, "parentFolder = ? AND isSystemWidget = ? AND widgetId = ?",
                new String[]{parentFolder, isSystemWidget ? "1" : "0", String.valueOf(widgetId)});
    }

    public void updateWidgetPage(String parentFolder, boolean isSystemWidget, int widgetId, int pageNo,
            int xP, int xL, int yP, int yL) {
        ContentValues values = new ContentValues();
        values.put("pageNo", pageNo);
        values.put("xP", xP);
        values.put("xL", xL);
        values.put("yP", yP);
        values.put("yL", yL);
        // Same match as updateWidget; this one moves the widget to pageNo and sets its position,
        // leaving the size as stored.
        db().update(TABLE, values, "parentFolder = ? AND isSystemWidget = ? AND widgetId = ?",
                new String[]{parentFolder, isSystemWidget ? "1" : "0", String.valueOf(widgetId)});
    }

    /** Leaves resize mode for every widget. */
    public void disableWidgetResize() {
        ContentValues values = new ContentValues();
        values.put("isResizeEnabled", 0);
        // Only rows with resize on are rewritten; the where clause has no placeholders, so the
        // argument array is null.
        db().update(TABLE, values, "isResizeEnabled <> 0", null);
    }

    public void delete(ViewItem item) {
        // Deletes only the row whose id equals mID; deleteItem and removeItem with a ViewItem
        // forward here.
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(item.mID)});
    }

    public void deleteItem(ViewItem item) {
        delete(item);
    }

    public void removeItem(ViewItem item) {
        delete(item);
    }

    public void deleteItem(ViewItem2 item) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(item.id)});
    }

    public void removeWidget(String parentFolder, int widgetId, int pageNo) {
        // Matches on folder, widget id and page; unlike updateWidget, isSystemWidget is not part
        // of the match.
        db().delete(TABLE, "parentFolder = ? AND widgetId = ? AND pageNo = ?",
                new String[]{parentFolder, String.valueOf(widgetId), String.valueOf(pageNo)});
    }

    // ---- mapping ---------------------------------------------------------------------------

    public static ViewItem toViewItem(ViewItem2 row) {
        // Copies field by field, with row.id becoming mID. A new column has to be added here and
        // in both valuesOf methods to survive a round trip.
        ViewItem item = new ViewItem();
        item.mID = row.id;
        item.userId = row.userId;
        item.xP = row.xP;
        item.yP = row.yP;
        item.xL = row.xL;
        item.yL = row.yL;
        item.label = row.label;
        item.type = row.type;
        item.pkg = row.pkg;
        item.widgetId = row.widgetId;
        item.useMask = row.useMask;
        item.parentFolder = row.parentFolder;
        item.resIdName = row.resIdName;
        item.url = row.url;
        item.useTheme = row.useTheme;
        item.themePackage = row.themePackage;
        item.themeResIdName = row.themeResIdName;
        item.time = row.time;
        item.noti_count = row.noti_count;
        item.folderIconIndex = row.folderIconIndex;
        item.isHidden = row.isHidden;
        item.isLocked = row.isLocked;
        item.isSystemWidget = row.isSystemWidget;
        item.infoName = row.infoName;
        item.notiColor = row.notiColor;
        item.isCurrentUser = row.isCurrentUser;
        item.tintColor = row.tintColor;
        item.color = row.color;
        item.colorPos = row.colorPos;
        item.spanX = row.spanX;
        item.spanY = row.spanY;
        item.widgetWidthDp = row.widgetWidthDp;
        item.widgetHeightDp = row.widgetHeightDp;
        item.pageNo = row.pageNo;
        item.rename = row.rename;
        item.isResizeEnabled = row.isResizeEnabled;
        return item;
    }

    public static ContentValues valuesOf(ViewItem item) {
        // The id is left out so that insert lets SQLite assign it and update never changes it;
        // booleans are stored as 1 or 0.
        ContentValues values = new ContentValues();
        values.put("userId", item.userId);
        values.put("xP", item.xP);
        values.put("yP", item.yP);
        values.put("xL", item.xL);
        values.put("yL", item.yL);
        values.put("label", item.label);
        values.put("type", item.type);
        values.put("pkg", item.pkg);
        values.put("widgetId", item.widgetId);
        values.put("useMask", item.useMask ? 1 : 0);
        values.put("parentFolder", item.parentFolder);
        values.put("resIdName", item.resIdName);
        values.put("url", item.url);
        values.put("useTheme", item.useTheme ? 1 : 0);
        values.put("themePackage", item.themePackage);
        values.put("themeResIdName", item.themeResIdName);
        values.put("time", item.time);
        values.put("noti_count", item.noti_count);
        values.put("folderIconIndex", item.folderIconIndex);
        values.put("isHidden", item.isHidden ? 1 : 0);
        values.put("isLocked", item.isLocked ? 1 : 0);
        values.put("isSystemWidget", item.isSystemWidget ? 1 : 0);
        values.put("infoName", item.infoName);
        values.put("notiColor", item.notiColor);
        values.put("isCurrentUser", item.isCurrentUser ? 1 : 0);
        values.put("tintColor", item.tintColor);
        values.put("color", item.color);
        values.put("colorPos", item.colorPos);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("widgetWidthDp", item.widgetWidthDp);
        values.put("widgetHeightDp", item.widgetHeightDp);
        values.put("pageNo", item.pageNo);
        values.put("rename", item.rename);
        values.put("isResizeEnabled", item.isResizeEnabled ? 1 : 0);
        return values;
    }

    public static ContentValues valuesOf(ViewItem2 item) {
        // Writes the same columns in the same way as the ViewItem form, so a ViewItem2 row can be
        // written back with updateItem.
        ContentValues values = new ContentValues();
        values.put("userId", item.userId);
        values.put("xP", item.xP);
        values.put("yP", item.yP);
        values.put("xL", item.xL);
        values.put("yL", item.yL);
        values.put("label", item.label);
        values.put("type", item.type);
        values.put("pkg", item.pkg);
        values.put("widgetId", item.widgetId);
        values.put("useMask", item.useMask ? 1 : 0);
        values.put("parentFolder", item.parentFolder);
        values.put("resIdName", item.resIdName);
        values.put("url", item.url);
        values.put("useTheme", item.useTheme ? 1 : 0);
        values.put("themePackage", item.themePackage);
        values.put("themeResIdName", item.themeResIdName);
        values.put("time", item.time);
        values.put("noti_count", item.noti_count);
        values.put("folderIconIndex", item.folderIconIndex);
        values.put("isHidden", item.isHidden ? 1 : 0);
        values.put("isLocked", item.isLocked ? 1 : 0);
        values.put("isSystemWidget", item.isSystemWidget ? 1 : 0);
        values.put("infoName", item.infoName);
        values.put("notiColor", item.notiColor);
        values.put("isCurrentUser", item.isCurrentUser ? 1 : 0);
        values.put("tintColor", item.tintColor);
        values.put("color", item.color);
        values.put("colorPos", item.colorPos);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("widgetWidthDp", item.widgetWidthDp);
        values.put("widgetHeightDp", item.widgetHeightDp);
        values.put("pageNo", item.pageNo);
        values.put("rename", item.rename);
        values.put("isResizeEnabled", item.isResizeEnabled ? 1 : 0);
        return values;
    }
}
