/*
 * Each instance runs one fixed query, chosen by kind, on the Database that invoke receives. Kinds
 * 11 and 27 read rows and return a list. Every other kind runs a single DELETE and returns null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Kind 11 reads the pinned taskbar apps (AppEntry, in their order), kind 27 the theme's app icon
 * rows (ItemInfo, as DatabaseHolder.getAll). The others clear one table: 29
 * the theme's app icons, 26 the local theme info, 12 the gestures (the shortcut store's table, whose
 * rows an app's removal deletes), 1 the widget rows of the desktop; any other kind clears the start
 * menu's tiles.
 */
public final class DbQueryAction implements CollectionPredicate {
    public final byte kind;

    public DbQueryAction(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        // The two reading kinds return before the switch, so the switch only ever picks a DELETE.
        if (kind == 11) {
            return taskbarApps((Database) database);
        }
        if (kind == 27) {
            return DatabaseHolder.readAll((Database) database);
        }
        String sql;
        switch (kind) {
            case 29:
                sql = "DELETE FROM ThemeAppIconsTable";
                break;
            case 26:
                sql = "DELETE FROM LocalThemeInfoTable";
                break;
            case 12:
                sql = "DELETE FROM GestureDataTable";
                break;
            case 1:
                sql = "DELETE FROM ViewItemTable WHERE isSystemWidget = 1";
                break;
            // Kinds outside the listed cases fall here, so kind 0 or 19 both empty
            // StartMenuLifeSectionTable.
            default:
                sql = "DELETE FROM StartMenuLifeSectionTable";
                break;
        }
        // The DELETE needs one step. The finally block closes the statement even when that step
        // throws.
        SqlStatement statement = ((Database) database).prepareStatement(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    private static ArrayList taskbarApps(Database database) {
        ArrayList apps = new ArrayList();
        // Rows are sorted by position and then by id. Two rows at position 2 with ids 7 and 4 come
        // back as 4 and then 7.
        SqlStatement statement = database.prepareStatement("SELECT * FROM TaskBarAppPackageTable ORDER BY position, id");
        try {
            // Column indexes are looked up by name once, before the loop, and reused for every
            // row.
            int id = CursorUtil.getColumnIndex(statement, "id");
            int userId = CursorUtil.getColumnIndex(statement, "userId");
            int name = CursorUtil.getColumnIndex(statement, "Name");
            int pkg = CursorUtil.getColumnIndex(statement, "Package");
            int info = CursorUtil.getColumnIndex(statement, "Info");
            int isLocked = CursorUtil.getColumnIndex(statement, "isLocked");
            int isCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
            int position = CursorUtil.getColumnIndex(statement, "position");
            while (statement.step()) {
                AppEntry entry = new AppEntry();
                // Text columns that hold NULL come through as null. The isLocked and isCurrentUser
                // columns count as true when nonzero, so 1 gives true and 0 gives false.
                entry.setValues(statement.isNull(userId) ? null : statement.getString(userId),
                        statement.isNull(name) ? null : statement.getString(name),
                        statement.isNull(pkg) ? null : statement.getString(pkg),
                        statement.isNull(info) ? null : statement.getString(info),
                        statement.getLong(isLocked) != 0, statement.getLong(isCurrentUser) != 0);
                // id and position are read as longs and narrowed to int.
                entry.id = (int) statement.getLong(id);
                entry.rank = (int) statement.getLong(position);
                // The values in pkg, activityInfo, locked and currentUser are copied into
                // packageName, cls, className, info, isLocked and isCurrentUser. Either set of
                // fields then reads the same.
                entry.packageName = entry.pkg;
                entry.cls = entry.activityInfo;
                entry.className = entry.activityInfo;
                entry.info = entry.activityInfo;
                entry.isLocked = entry.locked;
                entry.isCurrentUser = entry.currentUser;
                apps.add(entry);
            }
        } finally {
            // The cursor is closed even when a read throws, and in that case no list is returned.
            statement.close();
        }
        return apps;
    }
}
