package unnamed;

/** Reads the desktop item rows with the given id (at most one), as a list. */
public final class ItemByIdTask implements CollectionPredicate {

    public final long id;
    public final byte kind;

    public ItemByIdTask(long id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE id = ?");
        try {
            statement.bindLong(1, this.id);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }
}
