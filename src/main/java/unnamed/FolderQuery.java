/*
 * Reads the ViewItemTable rows that match a label, a type and a page number. It runs the query
 * through a statement prepared on the Database passed to invoke, and returns the rows as read by
 * AllViewItemsQuery.readItems.
 */
package unnamed;

/** Kind 4: the rows of ViewItemTable with this label and type on a page, as ViewItem2s. */
public final class FolderQuery implements CollectionPredicate {
    public final String label;
    public final String type;
    public final int page;
    public final byte kind;

    public FolderQuery(String label, String type, int page, byte kind) {
        this.label = label;
        this.type = type;
        this.page = page;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "SELECT * FROM ViewItemTable WHERE label = ? AND type = ? AND pageNo = ?");
        try {
            statement.bindString(1, label);
            statement.bindString(2, type);
            statement.bindLong(3, (long) page);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            // The statement is closed in finally, so it is released even when binding or reading
            // throws.
            statement.close();
        }
    }
}
