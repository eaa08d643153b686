/*
 * Runs against a database handed to invoke and writes each entry in the array to the tile table,
 * one prepared statement per entry, in array order; the single-entry constructor wraps its entry
 * in a one-element array.
 */
package unnamed;

/** Writes start-menu tiles: kind 1 updates one entry by id, kind 2 inserts new entries. */
public final class LauncherWriteAction implements CollectionPredicate {
    public final LauncherRepository repository;
    public final AppEntry[] entries;
    public final byte kind;

    public LauncherWriteAction(LauncherRepository repository, AppEntry entry, byte kind) {
        this(repository, new AppEntry[]{entry}, kind);
    }

    public LauncherWriteAction(LauncherRepository repository, AppEntry[] entries, byte kind) {
        this.repository = repository;
        this.entries = entries;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        // Any kind other than 1 takes the INSERT, not only kind 2.
        String sql = kind == 1
                ? "UPDATE StartMenuLifeSectionTable SET userId = ?, Name = ?, Package = ?, Info = ?, isLocked = ?, isCurrentUser = ? WHERE id = ?"
                : "INSERT INTO StartMenuLifeSectionTable (userId, Name, Package, Info, isLocked, isCurrentUser) VALUES (?, ?, ?, ?, ?, ?)";
        for (AppEntry entry : entries) {
            // The statement is closed in finally, so a failing bind or step still frees it and
            // ends the loop, with earlier entries already written.
            SqlStatement statement = db.prepareStatement(sql);
            try {
                DaoWriteAction.bind(statement, 1, entry.userId);
                DaoWriteAction.bind(statement, 2, entry.name);
                DaoWriteAction.bind(statement, 3, entry.pkg);
                DaoWriteAction.bind(statement, 4, entry.activityInfo);
                // Flags are stored as the text "1" or "0".
                statement.bindString(5, entry.locked ? "1" : "0");
                statement.bindString(6, entry.currentUser ? "1" : "0");
                if (kind == 1) {
                    // Binds the seventh placeholder, the WHERE id; the INSERT has only six.
                    statement.bindString(7, String.valueOf(entry.id));
                }
                statement.step();
            } finally {
                statement.close();
            }
        }
        return null;
    }
}
