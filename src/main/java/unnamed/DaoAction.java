/*
 * Inserts every RecentAppInfo in items through EntityAdapter.INSERT, preparing one statement per
 * item, binding eight parameters in order, stepping once and returning Unit.INSTANCE.
 */
package unnamed;

/** A write of a DAO's rows: kind 16 adds recent items to RecentAppPackageTable, in order. */
public final class DaoAction implements CollectionPredicate {
    public final RecentAppsDao dao;
    public final RecentAppInfo[] items;
    public final byte kind;

    public DaoAction(RecentAppsDao dao, RecentAppInfo[] items, byte kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        for (RecentAppInfo item : items) {
            // The finally below closes each statement even when binding or step throws, and such
            // an exception skips the remaining items.
            Statement statement = ((Database) database).prepare(EntityAdapter.INSERT);
            try {
                bind(statement, 1, item.userId);
                bind(statement, 2, item.name);
                // Uses packageName when pkg is null; if both are null, bind stores SQL NULL.
                bind(statement, 3, item.pkg != null ? item.pkg : item.packageName);
                bind(statement, 4, item.infoName != null ? item.infoName : item.info);
                // Booleans are stored as 1 or 0; an item whose type is "AppIcon" counts as an app
                // even when isApp is false.
                statement.bindLong(5, item.isApp || "AppIcon".equals(item.type) ? 1 : 0);
                statement.bindLong(6, item.isLocked ? 1 : 0);
                statement.bindLong(7, item.position);
                statement.bindLong(8, item.isCurrentUser ? 1 : 0);
                statement.step();
            } finally {
                statement.close();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds SQL NULL for a null value instead of handing null to bindString.
     */
    private static void bind(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
