/*
 * Runs the SQL for two tables: the launcher's page items and the start menu's life tiles. Each
 * method hands a lambda to RoomQueryHelper.runQuery. The lambda receives a connection, which it
 * casts to Database, then prepares a statement, binds 1-based parameters and steps it. It closes
 * the statement in a finally block, so a failed step still releases it. Reads turn SQL NULL text
 * into Java null, and writes store flags as 1 or 0.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the items of the launcher's pages (ViewItemTable) as AppEntity rows, and the
 * start menu's life tiles (StartMenuLifeSectionTable) as AppItems: a tile is an app's
 * component, its package and activity (Info).
 */
public class AppDao {
    /**
     * Kept as Object and passed unchanged to RoomQueryHelper.runQuery by every method.
     */
    public final Object database;

    public AppDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /** The items of the page filed under parentFolder ("Desktop", "Widgets"), in id order. */
    public List<AppEntity> queryByPage(int pageNo, String parentFolder) {
        // Both reads pass true, false here; updateItem, remove and deleteItem pass the opposite
        // pair.
        return (List<AppEntity>) RoomQueryHelper.runQuery(database, true, false, db -> {
            Statement statement = ((Database) db).prepare(
                    "SELECT * FROM ViewItemTable WHERE pageNo = ? AND parentFolder = ? ORDER BY id ASC");
            try {
                // Parameters are numbered from 1, so pageNo fills the first ? and parentFolder the
                // second; an unknown page or folder yields an empty list.
                statement.bindLong(1, pageNo);
                statement.bindText(2, parentFolder);
                // readEntities steps through every row itself, and the finally below closes the
                // statement whether it returns or throws.
                return readEntities(statement);
            } finally {
                statement.close();
            }
        });
    }

    /** Writes every column of the entity to its row. */
    public void updateItem(AppEntity entity) {
        RoomQueryHelper.runQuery(database, false, true, db -> {
            // Overwrites all 31 columns except id, so the entity must carry its full current
            // state, because a field left at its default is stored as that default. If no row has
            // this id, nothing changes.
            Statement statement = ((Database) db).prepare("UPDATE ViewItemTable SET userId = ?, xP = ?, yP = ?, xL = ?,"
                    + " yL = ?, label = ?, type = ?, pkg = ?, widgetId = ?, useMask = ?, parentFolder = ?, resIdName = ?,"
                    + " url = ?, useTheme = ?, themePackage = ?, themeResIdName = ?, time = ?, noti_count = ?,"
                    + " folderIconIndex = ?, isHidden = ?, isLocked = ?, isSystemWidget = ?, infoName = ?,"
                    + " isCurrentUser = ?, spanX = ?, spanY = ?, widgetWidthDp = ?, widgetHeightDp = ?, pageNo = ?,"
                    + " rename = ?, isResizeEnabled = ? WHERE id = ?");
            try {
                // The order must match the ? order in the SQL exactly: value i fills parameter i +
                // 1, and mID comes last for WHERE id = ?. Primitive fields are boxed, so ints
                // arrive as Integer and flags as Boolean.
                Object[] values = {entity.userId, entity.xP, entity.yP, entity.xL, entity.yL, entity.label,
                        entity.type, entity.pkg, entity.widgetId, entity.useMask, entity.parentFolder,
                        entity.resIdName, entity.url, entity.useTheme, entity.themePackage, entity.themeResIdName,
                        entity.time, entity.notiCount, entity.folderIconIndex, entity.isHidden, entity.isLocked,
                        entity.isSystemWidget, entity.infoName, entity.isCurrentUser, entity.spanX, entity.spanY,
                        entity.widgetWidthDp, entity.widgetHeightDp, entity.pageNo, entity.rename,
                        entity.isResizeEnabled, entity.mID};
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    // Only String fields can be null; they bind as SQL NULL, which readEntities
                    // reads back as null.
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Boolean) {
                        // Flags are stored as 1 or 0. For example, useMask is value 9, so it
                        // becomes parameter 10 and binds 1 when true.
                        statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
                    } else if (value instanceof Number) {
                        statement.bindLong(i + 1, ((Number) value).longValue());
                    } else {
                        // Only the String fields reach this branch.
                        statement.bindText(i + 1, value.toString());
                    }
                }
                // A single step runs the UPDATE, which returns no rows.
                statement.step();
            } finally {
                statement.close();
            }
            // runQuery needs a value from the lambda, so the write methods return null.
            return null;
        });
    }

    /** Every life tile, in id order. */
    public List<AppItem> getAll() {
        return (List<AppItem>) RoomQueryHelper.runQuery(database, true, false, db -> {
            ArrayList<AppItem> items = new ArrayList<>();
            // Info holds the tile's activity class name; it is read into className, and deleteItem
            // matches the same column against className.
            Statement statement = ((Database) db).prepare("SELECT Package, Info FROM StartMenuLifeSectionTable ORDER BY id ASC");
            try {
                // step is false once the rows run out, so an empty table gives an empty list.
                while (statement.step()) {
                    AppItem item = new AppItem(null, null, (byte) 0);
                    // Columns 0 and 1 follow the SELECT order, Package then Info; a NULL column
                    // leaves the field null.
                    item.packageName = statement.isNull(0) ? null : statement.getText(0);
                    item.className = statement.isNull(1) ? null : statement.getText(1);
                    items.add(item);
                }
            } finally {
                statement.close();
            }
            return items;
        });
    }

    /** Deletes the package's life tiles of the current user (isCurrentUser true) or of the other profiles. */
    public void remove(String packageName, boolean isCurrentUser) {
        RoomQueryHelper.runQuery(database, false, true, db -> {
            Statement statement = ((Database) db).prepare(
                    "DELETE FROM StartMenuLifeSectionTable WHERE Package = ? AND isCurrentUser = ?");
            try {
                statement.bindString(1, packageName);
                // isCurrentUser is stored as 1 or 0, so true deletes only the current user's rows
                // for the package and false only those of other profiles; when nothing matches,
                // nothing is deleted.
                statement.bindLong(2, isCurrentUser ? 1 : 0);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    /** Deletes the life tiles of the item's component. */
    public void deleteItem(AppItem item) {
        RoomQueryHelper.runQuery(database, false, true, db -> {
            Statement statement = ((Database) db).prepare(
                    "DELETE FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ?");
            try {
                // Both package and class must match, so the package's other tiles stay.
                statement.bindString(1, item.packageName);
                statement.bindString(2, item.className);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    static ArrayList<AppEntity> readEntities(Statement statement) {
        ArrayList<AppEntity> items = new ArrayList<>();
        // Column positions are looked up by name once, before the loop, so SELECT * may return its
        // columns in any order.
        int id = CursorUtil.getColumnIndex(statement, "id");
        int userId = CursorUtil.getColumnIndex(statement, "userId");
        int xP = CursorUtil.getColumnIndex(statement, "xP");
        int yP = CursorUtil.getColumnIndex(statement, "yP");
        int xL = CursorUtil.getColumnIndex(statement, "xL");
        int yL = CursorUtil.getColumnIndex(statement, "yL");
        int label = CursorUtil.getColumnIndex(statement, "label");
        int type = CursorUtil.getColumnIndex(statement, "type");
        int pkg = CursorUtil.getColumnIndex(statement, "pkg");
        int widgetId = CursorUtil.getColumnIndex(statement, "widgetId");
        int useMask = CursorUtil.getColumnIndex(statement, "useMask");
        int parentFolder = CursorUtil.getColumnIndex(statement, "parentFolder");
        int resIdName = CursorUtil.getColumnIndex(statement, "resIdName");
        int url = CursorUtil.getColumnIndex(statement, "url");
        int useTheme = CursorUtil.getColumnIndex(statement, "useTheme");
        int themePackage = CursorUtil.getColumnIndex(statement, "themePackage");
        int themeResIdName = CursorUtil.getColumnIndex(statement, "themeResIdName");
        int time = CursorUtil.getColumnIndex(statement, "time");
        int notiCount = CursorUtil.getColumnIndex(statement, "noti_count");
        int folderIconIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
        int isHidden = CursorUtil.getColumnIndex(statement, "isHidden");
        int isLocked = CursorUtil.getColumnIndex(statement, "isLocked");
        int isSystemWidget = CursorUtil.getColumnIndex(statement, "isSystemWidget");
        int infoName = CursorUtil.getColumnIndex(statement, "infoName");
        int isCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
        int spanX = CursorUtil.getColumnIndex(statement, "spanX");
        int spanY = CursorUtil.getColumnIndex(statement, "spanY");
        int widgetWidthDp = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
        int widgetHeightDp = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
        int pageNo = CursorUtil.getColumnIndex(statement, "pageNo");
        int rename = CursorUtil.getColumnIndex(statement, "rename");
        int isResizeEnabled = CursorUtil.getColumnIndex(statement, "isResizeEnabled");
        while (statement.step()) {
            AppEntity entity = new AppEntity();
            entity.mID = statement.getLong(id);
            entity.userId = text(statement, userId);
            // Numeric columns are read as long and narrowed to int, which keeps only the low 32
            // bits of a larger stored value.
            entity.xP = (int) statement.getLong(xP);
            entity.yP = (int) statement.getLong(yP);
            entity.xL = (int) statement.getLong(xL);
            entity.yL = (int) statement.getLong(yL);
            entity.label = text(statement, label);
            entity.type = text(statement, type);
            entity.pkg = text(statement, pkg);
            entity.widgetId = (int) statement.getLong(widgetId);
            // Any nonzero value reads as true, which mirrors updateItem's 1/0 binding.
            entity.useMask = statement.getLong(useMask) != 0;
            entity.parentFolder = text(statement, parentFolder);
            entity.resIdName = text(statement, resIdName);
            entity.url = text(statement, url);
            entity.useTheme = statement.getLong(useTheme) != 0;
            entity.themePackage = text(statement, themePackage);
            entity.themeResIdName = text(statement, themeResIdName);
            entity.time = text(statement, time);
            entity.notiCount = (int) statement.getLong(notiCount);
            entity.folderIconIndex = (int) statement.getLong(folderIconIndex);
            entity.isHidden = statement.getLong(isHidden) != 0;
            entity.isLocked = statement.getLong(isLocked) != 0;
            entity.isSystemWidget = statement.getLong(isSystemWidget) != 0;
            entity.infoName = text(statement, infoName);
            entity.isCurrentUser = statement.getLong(isCurrentUser) != 0;
            entity.spanX = (int) statement.getLong(spanX);
            entity.spanY = (int) statement.getLong(spanY);
            entity.widgetWidthDp = (int) statement.getLong(widgetWidthDp);
            entity.widgetHeightDp = (int) statement.getLong(widgetHeightDp);
            entity.pageNo = (int) statement.getLong(pageNo);
            entity.rename = text(statement, rename);
            entity.isResizeEnabled = statement.getLong(isResizeEnabled) != 0;
            items.add(entity);
        }
        return items;
    }

    /**
     * Checks for NULL first, so a missing value becomes Java null whatever getText would return;
     * every text column of a page item is read this way.
     */
    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
