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

    /** Turns the desktop item with this id into an empty slot: its label cleared, its type AppEmpty. */
    public void deleteFolderItems(int id) {
        RoomQueryHelper.perform(database, false, true, new ViewItemTask2(id, (byte) 14));
    }

    /**
     * Removes the package's items: one on the desktop becomes an empty slot, one in a folder is
     * deleted. folders is "include_both_folders", "exclude_locked_folder", "exclude_hidden_folder"
     * or "exclude_both_folders" (items in the excluded folders stay); a non-null flag keeps only
     * the items whose flag matches it.
     */
    public void removeByPackage(String pkg, String folders, Boolean flag) {
        CollectionPredicate query;
        switch (folders) {
            case "exclude_locked_folder":
                query = new LauncherItemQuery(pkg, "Locked Apps", (byte) 3);
                break;
            case "exclude_hidden_folder":
                query = new LauncherItemQuery(pkg, "Hidden Apps", (byte) 3);
                break;
            case "exclude_both_folders":
                query = new DatabaseOperation(pkg, (byte) 27);
                break;
            default:
                query = new DatabaseOperation(pkg, (byte) 28);
                break;
        }
        java.util.List<ViewItem2> items = (java.util.List<ViewItem2>) RoomQueryHelper.perform(database, true, false, query);
        for (ViewItem2 item : items) {
            if (flag != null && item.flag != flag.booleanValue()) {
                continue;
            }
            if ("Desktop".equals(item.parentFolder)) {
                deleteFolderItems(item.id);
            } else {
                deleteItemRecord(item);
            }
        }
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
