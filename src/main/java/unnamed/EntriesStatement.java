/*
 * Inserts each given locked app as its own row, preparing, binding, stepping and closing one
 * statement per entry; returns null when done.
 */
package unnamed;

/** Saves apps as locked (kind 2). */
public final class EntriesStatement implements CollectionPredicate {
    public final LockedAppDao dao;
    public final LockedAppEntry[] entries;
    public final byte kind;

    public EntriesStatement(LockedAppDao dao, LockedAppEntry[] entries, byte kind) {
        this.dao = dao;
        this.entries = entries;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        for (LockedAppEntry entry : entries) {
            // A fresh statement per entry; an exception closes it and stops the remaining entries.
            SqlStatement statement = db.prepareStatement("INSERT INTO LockedAppPackageTable (Name, Package, isCurrentUser) VALUES (?, ?, ?)");
            try {
                DaoWriteAction.bind(statement, 1, entry.name);
                DaoWriteAction.bind(statement, 2, entry.packageName);
                // isCurrentUser is bound as the text "1" or "0", not as a number.
                statement.bindString(3, entry.isCurrentUser ? "1" : "0");
                statement.step();
            } finally {
                statement.close();
            }
        }
        return null;
    }
}
