package unnamed;

/** The rows of ViewItemTable, as ViewItem2s, whose key (kind 0) or label (kind 2) is the given text. */
public final class DesktopItemQuery implements CollectionPredicate {
    public final String value;
    public final byte kind;

    public DesktopItemQuery(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        String column = kind == 0 ? "pkg" : "label";
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE " + column + " = ?");
        try {
            statement.bindString(1, value);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }
}
