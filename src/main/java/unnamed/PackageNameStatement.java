/*
 * Deletes one package's rows from the recent apps table when invoked with a database, whatever
 * user flag those rows carry.
 */
package unnamed;

/** Drops a package from the recently used apps (kind 7). */
public final class PackageNameStatement implements CollectionPredicate {
    public final String pkg;
    public final byte kind;

    public PackageNameStatement(String pkg, byte kind) {
        this.pkg = pkg;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        SqlStatement statement = ((Database) database).prepareStatement("DELETE FROM RecentAppPackageTable WHERE Package = ?");
        try {
            DaoWriteAction.bind(statement, 1, pkg);
            // One step runs the delete, which returns no rows.
            statement.step();
        } finally {
            // Closed in finally so the statement is released even when binding or stepping throws.
            statement.close();
        }
        return null;
    }
}
