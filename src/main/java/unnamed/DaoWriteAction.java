/*
 * Each item gets a delete and then an insert on RecommendedFilesTable, run on whatever open
 * Database invoke receives. That order leaves the path with one row that carries the new name and
 * time. Each statement is prepared per item and closed in a finally block, even when step throws.
 */
package unnamed;

/** Saves recently opened files, replacing an older row for the same path (kind 19). */
public final class DaoWriteAction implements CollectionPredicate {
    public final RecentFilesDao dao;
    public final RecentFileItem[] items;
    public final byte kind;

    public DaoWriteAction(RecentFilesDao dao, RecentFileItem[] items, byte kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        for (RecentFileItem item : items) {
            SqlStatement delete = db.prepareStatement("DELETE FROM RecommendedFilesTable WHERE path = ?");
            try {
                bind(delete, 1, item.path);
                delete.step();
            } finally {
                delete.close();
            }
            SqlStatement insert = db.prepareStatement("INSERT INTO RecommendedFilesTable (name, path, time) VALUES (?, ?, ?)");
            try {
                bind(insert, 1, item.name);
                bind(insert, 2, item.path);
                // The long time is stored as decimal text, so 1500 is bound as "1500".
                insert.bindString(3, String.valueOf(item.time));
                insert.step();
            } finally {
                insert.close();
            }
        }
        return null;
    }

    /**
     * A null value is bound as SQL NULL rather than passed to bindString.
     */
    static void bind(SqlStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
