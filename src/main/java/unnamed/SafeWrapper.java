/*
 * Runs one of several database writes picked by kind, as a function of the database connection it
 * is given. Kinds 22 and 23 insert each hidden-app entry held in second, an array or a list, into
 * HiddenAppPackageTable. Kind 18 inserts each settings item of the list in second into
 * GestureDataTable. Each row gets its own prepared statement, which is bound, stepped once and
 * closed. Any other kind does nothing, and every kind returns null.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A function of one argument, picked by kind. Kinds 22 and 23 write hidden apps (a list or an
 * array) into HiddenAppPackageTable and kind 18 writes gesture settings into GestureDataTable, each
 * with the database connection it is given. The other kinds belong to parts that need no work
 * here: a widget update job (7), a disk cache's write error (15), and compose observers (6, 25).
 */
public final class SafeWrapper implements UnaryFunction, CollectionPredicate {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SafeWrapper(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object g(Object arg) {
        // g and invoke do the same work, so the object can serve either interface.
        return invoke(arg);
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 22:
            case 23: {
                // An array is viewed as a list so that both forms share the loop below.
                List entries = second instanceof Object[] ? Arrays.asList((Object[]) second) : (List) second;
                for (Object item : entries) {
                    HiddenAppEntry entry = (HiddenAppEntry) item;
                    Statement statement = ((Database) arg).prepare(
                            "INSERT INTO HiddenAppPackageTable (Name, Package, isCurrentUser) VALUES (?, ?, ?)");
                    try {
                        // Falls back to label when name is null and to pkg when packageName is
                        // null; a null that remains is bound as SQL NULL.
                        bindText(statement, 1, entry.name != null ? entry.name : entry.label);
                        bindText(statement, 2, entry.packageName != null ? entry.packageName : entry.pkg);
                        // Booleans are stored as 1 or 0, here and in the gesture rows.
                        statement.bindLong(3, entry.isCurrentUser ? 1 : 0);
                        statement.step();
                    } finally {
                        // Closed in finally, so a failed bind or step still releases the statement
                        // before the exception leaves the loop.
                        statement.close();
                    }
                }
                return null;
            }
            case 18: {
                // Unlike kinds 22 and 23, second must be a List here; an array would fail the
                // cast.
                for (Object item : (List) second) {
                    SettingsData data = (SettingsData) item;
                    Statement statement = ((Database) arg).prepare("INSERT INTO GestureDataTable (userId, gestureName,"
                            + " appName, Package, Info, gestureActionType, isLocked, isCurrentUser)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
                    try {
                        bindText(statement, 1, data.userId);
                        bindText(statement, 2, data.gestureName);
                        bindText(statement, 3, data.appName);
                        bindText(statement, 4, data.packageName);
                        bindText(statement, 5, data.info);
                        bindText(statement, 6, data.gestureActionType);
                        statement.bindLong(7, data.isLocked ? 1 : 0);
                        statement.bindLong(8, data.isCurrentUser ? 1 : 0);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Binds a null value as SQL NULL instead of passing null to bindText.
     */
    private static void bindText(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
