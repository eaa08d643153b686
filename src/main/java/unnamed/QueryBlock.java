package unnamed;

/** Reads the desktop item row with the given id; null when there is none. */
public final class QueryBlock implements CollectionPredicate {
    public final int id;
    public final byte kind;

    public QueryBlock(int id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE id = ?");
        try {
            statement.bindLong(1, id);
            java.util.ArrayList<ViewItem2> items = AllViewItemsQuery.readItems(statement);
            return items.isEmpty() ? null : items.get(0);
        } finally {
            statement.close();
        }
    }
}
