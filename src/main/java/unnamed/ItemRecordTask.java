package unnamed;

/**
 * Writes one desktop item row: kind 0 inserts it and returns its new id, kind 1 deletes it and
 * returns the number of rows removed, any other kind deletes it.
 */
public final class ItemRecordTask implements CollectionPredicate {

    public final LauncherDataStore store;
    public final ViewItem2 item;
    public final byte kind;

    public ItemRecordTask(LauncherDataStore store, ViewItem2 item, byte kind) {
        this.store = store;
        this.item = item;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        if (this.kind == 0) {
            return InsertIconsTask.insertItem(db, this.item);
        }
        InsertIconsTask.run(db, "DELETE FROM ViewItemTable WHERE id = ?", (long) this.item.id);
        if (this.kind != 1) {
            return null;
        }
        Statement statement = db.prepare("SELECT changes()");
        try {
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}
