/*
 * Inserts each RecentFileItem of the list as one row of RecommendedFilesTable. Each item gets a
 * fresh statement, which is closed even if its insert fails; an empty list writes nothing.
 */
package unnamed;

import java.util.ArrayList;

/** Writes the list of recommended files into RecommendedFilesTable, one row each (kind 18). */
public final class RecentSaveTask implements CollectionPredicate {
    public final FavoriteDao dao;
    public final ArrayList items;
    public final byte kind;

    public RecentSaveTask(FavoriteDao dao, ArrayList items, byte kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Database db = (Database) database;
        for (Object entry : items) {
            RecentFileItem item = (RecentFileItem) entry;
            SqlStatement insert = db.prepareStatement("INSERT INTO RecommendedFilesTable (name, path, time) VALUES (?, ?, ?)");
            try {
                DaoWriteAction.bind(insert, 1, item.name);
                DaoWriteAction.bind(insert, 2, item.path);
                // time goes in as decimal text, so 1700 becomes "1700"; RecentQuery casts it back
                // to an integer to sort.
                insert.bindString(3, String.valueOf(item.time));
                insert.step();
            } finally {
                insert.close();
            }
        }
        return null;
    }
}
