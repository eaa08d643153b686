/*
 * Inserts one recent-app row per call: insert prepares the eight-column statement, binds the
 * item's fields in column order, steps it once and closes it even when a bind or the step throws.
 */
package unnamed;

/** Writes recent items into RecentAppPackageTable (kind 0): the insert and how an item binds to it. */
public final class EntityAdapter {
    public static final String INSERT = "INSERT INTO RecentAppPackageTable (userId, Name, Package, Info, isApp, isLocked, position,"
            + " isCurrentUser) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    public final byte kind;

    public EntityAdapter(byte kind) {
        this.kind = kind;
    }

    public void insert(Database database, RecentAppInfo item) {
        Statement statement = database.prepare(INSERT);
        try {
            bindText(statement, 1, item.userId);
            bindText(statement, 2, item.name);
            bindText(statement, 3, item.packageName);
            bindText(statement, 4, item.info);
            // Booleans are stored as 1 or 0.
            statement.bindLong(5, item.isApp ? 1 : 0);
            statement.bindLong(6, item.isLocked ? 1 : 0);
            statement.bindLong(7, item.position);
            statement.bindLong(8, item.isCurrentUser ? 1 : 0);
            statement.step();
        } finally {
            statement.close();
        }
    }

    /**
     * A null string is bound as SQL NULL, since it is never passed to bindString.
     */
    private static void bindText(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
