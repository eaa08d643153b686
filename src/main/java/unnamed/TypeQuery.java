/*
 * Runs a select with a bound parameter for one item type on the given database and turns the
 * matching rows into items through AllViewItemsQuery.readItems.
 */
package unnamed;

/** Kind 1: the rows of ViewItemTable of one type, as ViewItem2s. */
public final class TypeQuery implements CollectionPredicate {
    public final String type;
    public final byte kind;

    public TypeQuery(String type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE type = ?");
        // readItems runs before the finally closes the statement, so it must be done reading by
        // the time it returns.
        try {
            statement.bindString(1, type);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }
}
