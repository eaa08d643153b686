/*
 * Runs one statement on RecommendedFilesTable. Kind 9 clears the table; any other kind reads every
 * row into a RecentFileItem list ordered by time, newest first.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A block on the recommended files (RecommendedFilesTable): kind 8 reads every row as a
 * RecentFileItem, newest first; kind 9 deletes every row.
 */
public final class RecentQuery implements CollectionPredicate {
    public final byte kind;

    public RecentQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Database db = (Database) database;
        if (kind == 9) {
            Statement statement = db.prepare("DELETE FROM RecommendedFilesTable");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        }
        ArrayList<RecentFileItem> items = new ArrayList<>();
        // time is cast because it is written as text; as text "900" would sort above "1000", but
        // as an integer it sorts below.
        Statement statement = db.prepare("SELECT name, path, time FROM RecommendedFilesTable ORDER BY CAST(time AS INTEGER) DESC");
        try {
            while (statement.step()) {
                RecentFileItem item = new RecentFileItem();
                item.name = statement.isNull(0) ? null : statement.getText(0);
                item.path = statement.isNull(1) ? null : statement.getText(1);
                // A null time reads as 0.
                item.time = statement.isNull(2) ? 0L : statement.getLong(2);
                // position is the row's index in this newest-first list.
                item.position = items.size();
                items.add(item);
            }
        } finally {
            statement.close();
        }
        return items;
    }
}
