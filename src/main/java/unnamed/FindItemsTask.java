/*
 * Runs one query against ViewItemTable for rows matching label, page number, parent folder and
 * type, ordered by ascending id. It hands the prepared statement to AllViewItemsQuery.readItems to
 * build the result.
 */
package unnamed;

/** Reads the items with a label, folder and type on one page, oldest first. */
public final class FindItemsTask implements CollectionPredicate {

    public final String label;
    public final String parentFolder;
    public final String type;
    public final int pageNo;
    public final byte kind;

    public FindItemsTask(String label, String parentFolder, String type, int pageNo, byte kind) {
        this.label = label;
        this.parentFolder = parentFolder;
        this.type = type;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    /**
     * The argument must be a Database. The finally block closes the statement even when binding or
     * reading throws, so readItems has to finish with it before returning.
     */
    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "SELECT * FROM ViewItemTable WHERE label = ? AND pageNo = ? AND parentFolder = ? AND type = ? ORDER BY id ASC");
        try {
            bind(statement, 1, this.label);
            statement.bindLong(2, this.pageNo);
            bind(statement, 3, this.parentFolder);
            bind(statement, 4, this.type);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }

    /**
     * A null value is bound as SQL NULL instead of being passed to bindString.
     */
    private static void bind(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
