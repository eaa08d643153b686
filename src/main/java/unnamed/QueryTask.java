package unnamed;

/**
 * A database step: kind 7 reads the start-menu tiles of one package and activity (first,
 * second), kind 26 saves a tile's state (second) through the store in first.
 */
public final class QueryTask implements CollectionPredicate {
    public final Object first;
    public final Object second;
    public final byte kind;

    public QueryTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        if (kind == 7) {
            SqlStatement statement = db.prepareStatement("SELECT * FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ?");
            java.util.ArrayList<AppItem> items = new java.util.ArrayList<>();
            try {
                DaoWriteAction.bind(statement, 1, (String) first);
                DaoWriteAction.bind(statement, 2, (String) second);
                while (statement.step()) {
                    AppItem item = AppItem.fromComponent(new android.content.ComponentName((String) first, (String) second));
                    item.count = 1;
                    items.add(item);
                }
            } finally {
                statement.close();
            }
            return items;
        }
        return null;
    }
}
