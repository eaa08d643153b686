/*
 * Reads and prunes the start menu's recent items in RecentAppPackageTable, handing each operation
 * to RoomQueryHelper.runQuery as a block that prepares, steps and closes its own statement.
 * readAll turns every row into a RecentAppInfo and fills both its own fields and the inherited
 * AppDetail ones from the same columns. deleteRecent and keepOnly delete rows; keepOnly relies on
 * its list being in readAll's newest-first order.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The start menu's recently used items (RecentAppPackageTable), read as RecentAppInfo, newest
 * first.
 */
public class RecentDao {
    public final Object database;

    public RecentDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /** Every recent item, newest first. */
    public List<RecentAppInfo> queryAll() {
        // The block reads the rows through readAll, and the Object result is cast back to the
        // list.
        return (List<RecentAppInfo>) RoomQueryHelper.runQuery(database, true, false, RecentDao::readAll);
    }

    public List<RecentAppInfo> getAll() {
        return queryAll();
    }

    /** Deletes the package's entries of the current user (isCurrentUser true) or of the other profiles. */
    public void deleteRecent(String packageName, boolean isCurrentUser) {
        RoomQueryHelper.runQuery(database, false, true, db -> {
            Statement statement = ((Database) db).prepare("DELETE FROM RecentAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
            try {
                statement.bindString(1, packageName);
                // isCurrentUser is stored as a number (readAll treats nonzero as true), so the
                // flag is bound as 1 or 0.
                statement.bindLong(2, isCurrentUser ? 1 : 0);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    /**
     * Deletes every recent item but those of the list (read newest first) and those stored since,
     * whose ids are above its newest; an empty list deletes none.
     */
    public void keepOnly(List<RecentAppInfo> kept) {
        // With no items there would be no bound and no NOT IN list, so nothing is deleted.
        if (kept.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM RecentAppPackageTable WHERE id < ?");
        for (int i = 0; i < kept.size(); i++) {
            // One placeholder per kept item; for three items the text ends in "id NOT IN (?, ?,
            // ?)".
            sql.append(i == 0 ? " AND id NOT IN (?" : ", ?");
        }
        String delete = sql.append(")").toString();
        RoomQueryHelper.runQuery(database, false, true, db -> {
            Statement statement = ((Database) db).prepare(delete);
            try {
                // Parameter 1 is the first item's id, which is the newest when the list is newest
                // first; the kept ids follow from parameter 2. For ids 9, 7 and 4 the bindings are
                // 9, 9, 7, 4, so ids below 9 other than 7 and 4 are deleted, while 9 and anything
                // newer stay.
                statement.bindLong(1, kept.get(0).id);
                for (int i = 0; i < kept.size(); i++) {
                    statement.bindLong(i + 2, kept.get(i).id);
                }
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    /** Takes a package that is now hidden out of the recent items, as deleteRecent does. */
    public void updateEntry(String packageName, boolean isCurrentUser) {
        deleteRecent(packageName, isCurrentUser);
    }

    /**
     * Columns are looked up by name, so the mapping does not depend on the table's column order.
     */
    static ArrayList<RecentAppInfo> readAll(Object database) {
        ArrayList<RecentAppInfo> items = new ArrayList<>();
        Statement statement = ((Database) database).prepare("SELECT * FROM RecentAppPackageTable ORDER BY id DESC");
        try {
            int id = CursorUtil.getColumnIndex(statement, "id");
            int userId = CursorUtil.getColumnIndex(statement, "userId");
            int name = CursorUtil.getColumnIndex(statement, "Name");
            int pkg = CursorUtil.getColumnIndex(statement, "Package");
            int info = CursorUtil.getColumnIndex(statement, "Info");
            int isApp = CursorUtil.getColumnIndex(statement, "isApp");
            int isLocked = CursorUtil.getColumnIndex(statement, "isLocked");
            int position = CursorUtil.getColumnIndex(statement, "position");
            int isCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
            while (statement.step()) {
                RecentAppInfo item = new RecentAppInfo();
                item.id = (int) statement.getLong(id);
                // Null text columns stay null rather than being read as text.
                item.userId = statement.isNull(userId) ? null : statement.getText(userId);
                item.name = statement.isNull(name) ? null : statement.getText(name);
                // The same value fills both the RecentAppInfo field and its AppDetail counterpart,
                // so either name reads the same data.
                item.label = item.name;
                item.packageName = statement.isNull(pkg) ? null : statement.getText(pkg);
                item.pkg = item.packageName;
                item.info = statement.isNull(info) ? null : statement.getText(info);
                item.activityName = item.info;
                item.activityInfoName = item.info;
                item.infoName = item.info;
                // Booleans are stored as integers; any nonzero value counts as true.
                item.isApp = statement.getLong(isApp) != 0;
                item.type = item.isApp ? "AppIcon" : "SystemIcon";
                item.isLocked = statement.getLong(isLocked) != 0;
                item.position = (int) statement.getLong(position);
                item.isCurrentUser = statement.getLong(isCurrentUser) != 0;
                // flag takes isCurrentUser instead of keeping its default true.
                item.flag = item.isCurrentUser;
                items.add(item);
            }
        } finally {
            statement.close();
        }
        return items;
    }
}
