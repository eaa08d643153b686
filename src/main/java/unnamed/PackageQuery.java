package unnamed;

/**
 * A query on one package and one user flag (true for the current user's copy of an app); kind
 * picks it. Kinds 3, 4 and 6 delete the package's rows from the recent apps, the start menu
 * sections and the taskbar. Kind 8 reads its desktop items (ViewItem2s) into a list.
 */
public final class PackageQuery implements CollectionPredicate {
    public final byte kind;
    public final String packageName;
    public final boolean currentUser;

    public PackageQuery(byte kind, String packageName, boolean currentUser) {
        this.kind = kind;
        this.packageName = packageName;
        this.currentUser = currentUser;
    }

    @Override
    public final Object invoke(Object database) {
        String sql;
        switch (kind) {
            case 3:
                sql = "DELETE FROM RecentAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
                break;
            case 4:
                sql = "DELETE FROM StartMenuLifeSectionTable WHERE Package = ? AND isCurrentUser = ?";
                break;
            case 6:
                sql = "DELETE FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
                break;
            default:
                sql = "SELECT * FROM ViewItemTable WHERE pkg = ? AND isCurrentUser = ?";
                break;
        }
        Statement statement = ((Database) database).prepare(sql);
        try {
            // A null package matches no row, since NULL = NULL is not true in SQL.
            if (packageName == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, packageName);
            }
            statement.bindLong(2, currentUser ? 1L : 0L);
            if (kind == 3 || kind == 4 || kind == 6) {
                statement.step();
                return null;
            }
            return AllViewItemsQuery.readItems(statement);
        } finally {
            statement.close();
        }
    }
}
