package unnamed;

/**
 * The desktop item records with this label and package in the folder, on the page, in id order.
 * The block gets the open Database (RoomQueryHelper.runQuery); a null value matches no row.
 */
public final class FolderItemQuery implements CollectionPredicate {
    public final String label;
    public final String pkg;
    public final String parentFolder;
    public final int pageNo;
    public final byte kind;

    public FolderItemQuery(String label, String pkg, String parentFolder, int pageNo, byte kind) {
        this.label = label;
        this.pkg = pkg;
        this.parentFolder = parentFolder;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ? AND pageNo = ? ORDER BY id ASC");
        try {
            bind(statement, 1, label);
            bind(statement, 2, pkg);
            bind(statement, 3, parentFolder);
            statement.bindLong(4, pageNo);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }

    private static void bind(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
