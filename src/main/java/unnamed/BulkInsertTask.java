/*
 * Inserts a list of rows into one table of the database passed to invoke. execute chooses the
 * INSERT text from kind, then for each row prepares a statement, binds every column in order, runs
 * it with step and closes it. Booleans are bound as the text "1" or "0" and numbers as decimal
 * text.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Copies rows read from the old database into the new one: 17 recent apps, 18 recommended files,
 * 28 start menu tiles, 1 locked apps. dao is the table's access object, kept for its database.
 */
public final class BulkInsertTask implements CollectionPredicate {
    public final Object dao;
    public final ArrayList list;
    public final byte kind;

    /**
     * Each typed constructor pairs a DAO type with its row type, but the caller's kind must still
     * match the list, because execute casts every item by kind, not by the constructor used.
     */
    public BulkInsertTask(ObjectHolder dao, ArrayList<RecentAppInfo> list, byte kind) {
        this((Object) dao, list, kind);
    }

    public BulkInsertTask(HomeCallback dao, ArrayList<RecentFileItem> list, byte kind) {
        this((Object) dao, list, kind);
    }

    public BulkInsertTask(MultiValueHolder dao, ArrayList<StartMenuLifeSectionItem> list, byte kind) {
        this((Object) dao, list, kind);
    }

    public BulkInsertTask(ComputeHolder dao, ArrayList<LockedAppEntry> list, byte kind) {
        this((Object) dao, list, kind);
    }

    private BulkInsertTask(Object dao, ArrayList list, byte kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        // The database arrives as an Object and is cast to Database in execute.
        return execute(database);
    }

    public final Object execute(Object database) {
        Database db = (Database) database;
        String sql;
        // Any kind other than 17, 18 or 28 falls to the locked-apps insert, so it casts every item
        // to LockedAppEntry.
        switch (kind) {
            case 17:
                sql = "INSERT INTO RecentAppPackageTable (userId, Name, Package, Info, isApp, isLocked, position, isCurrentUser) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
                break;
            case 18:
                sql = "INSERT INTO RecommendedFilesTable (name, path, time) VALUES (?, ?, ?)";
                break;
            case 28:
                sql = "INSERT INTO StartMenuLifeSectionTable (userId, Name, Package, Info, isLocked, isCurrentUser, color, resourceId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
                break;
            default:
                sql = "INSERT INTO LockedAppPackageTable (Name, Package, isCurrentUser) VALUES (?, ?, ?)";
                break;
        }
        // An empty list inserts nothing and still returns null. Placeholders are numbered from 1
        // in the order of the columns in the SQL text.
        for (Object item : list) {
            // A fresh statement per row is closed in the finally block, so a failure while binding
            // or stepping still releases it; the exception then stops the remaining rows, and rows
            // already stepped stay inserted.
            SqlStatement statement = db.prepareStatement(sql);
            try {
                switch (kind) {
                    case 17: {
                        RecentAppInfo app = (RecentAppInfo) item;
                        DaoWriteAction.bind(statement, 1, app.userId);
                        DaoWriteAction.bind(statement, 2, app.name);
                        DaoWriteAction.bind(statement, 3, app.packageName);
                        DaoWriteAction.bind(statement, 4, app.info);
                        // Booleans become text, for example isApp true binds "1" and false binds
                        // "0".
                        statement.bindString(5, app.isApp ? "1" : "0");
                        statement.bindString(6, app.isLocked ? "1" : "0");
                        // position is bound as decimal text, for example 3 binds "3".
                        statement.bindString(7, String.valueOf(app.position));
                        statement.bindString(8, app.isCurrentUser ? "1" : "0");
                        break;
                    }
                    case 18: {
                        RecentFileItem file = (RecentFileItem) item;
                        DaoWriteAction.bind(statement, 1, file.name);
                        DaoWriteAction.bind(statement, 2, file.path);
                        // time goes in as decimal text, for example 1700 binds "1700".
                        statement.bindString(3, String.valueOf(file.time));
                        break;
                    }
                    case 28: {
                        StartMenuLifeSectionItem tile = (StartMenuLifeSectionItem) item;
                        DaoWriteAction.bind(statement, 1, tile.userId);
                        DaoWriteAction.bind(statement, 2, tile.name);
                        DaoWriteAction.bind(statement, 3, tile.packageName);
                        DaoWriteAction.bind(statement, 4, tile.info);
                        statement.bindString(5, tile.isLocked ? "1" : "0");
                        statement.bindString(6, tile.isCurrentUser ? "1" : "0");
                        DaoWriteAction.bind(statement, 7, tile.color);
                        DaoWriteAction.bind(statement, 8, tile.resourceId);
                        break;
                    }
                    default: {
                        LockedAppEntry app = (LockedAppEntry) item;
                        DaoWriteAction.bind(statement, 1, app.name);
                        DaoWriteAction.bind(statement, 2, app.packageName);
                        statement.bindString(3, app.isCurrentUser ? "1" : "0");
                        break;
                    }
                }
                // step executes the single insert for this row with the values bound above.
                statement.step();
            } finally {
                statement.close();
            }
        }
        // The result is always null; the work is the inserts themselves.
        return null;
    }
}
