/*
 * Each invoke prepares one parameterised SELECT, binds the package and the user flag, and hands
 * the statement to AllViewItemsQuery.readItems to build the items. The statement is closed in
 * finally even when reading fails.
 */
package unnamed;

/** Kind 8: the rows of ViewItemTable for one app package and user, as ViewItem2s. */
public final class LockedItemsQuery implements CollectionPredicate {
    public final byte kind;
    public final String pkg;
    public final boolean isCurrentUser;

    public LockedItemsQuery(byte kind, String pkg, boolean isCurrentUser) {
        this.kind = kind;
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
    }

    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "SELECT * FROM ViewItemTable WHERE pkg = ? AND isCurrentUser = ?");
        try {
            // Parameters are numbered from 1, and the boolean is bound as 1 or 0 to match how the
            // column is compared.
            statement.bindString(1, pkg);
            statement.bindLong(2, isCurrentUser ? 1L : 0L);
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }
}
