package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/** Reads and writes the desktop items (ViewItemTable). */
public class ViewItemRepository {
    public final Object database;

    public ViewItemRepository(Object database) {
        this.database = database;
    }

    /** Deletes the item's row. */
    public void deleteItemRecord(ViewItem2 item) {
        RoomQueryHelper.runQuery((AppDatabase_Impl) database, false, true, new DeleteItemStatement(item.id));
    }

    /** Deletes one row of ViewItemTable by id. */
    public static final class DeleteItemStatement implements CollectionPredicate {
        public final int id;

        public DeleteItemStatement(int id) {
            this.id = id;
        }

        public final Object invoke(Object database) {
            SqlStatement statement = ((Database) database).prepareStatement("DELETE FROM ViewItemTable WHERE id = ?");
            try {
                statement.bindString(1, String.valueOf(id));
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        }
    }
}
