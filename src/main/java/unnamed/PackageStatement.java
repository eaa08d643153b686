/*
 * Runs one statement, chosen by kind, on a package's rows for one user in the database passed to
 * invoke. Kind 5 returns the ids it finds; every other kind deletes rows and returns null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A statement on one app's rows, by package and user: kind 4 drops its start-menu tiles, kind 5
 * lists their ids, kind 1 drops it from the locked apps.
 */
public final class PackageStatement implements CollectionPredicate {
    public final byte kind;
    public final String pkg;
    public final boolean isCurrentUser;

    public PackageStatement(byte kind, String pkg, boolean isCurrentUser) {
        this.kind = kind;
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
    }

    public final Object invoke(Object database) {
        String sql;
        switch (kind) {
            case 5:
                sql = "SELECT id FROM StartMenuLifeSectionTable WHERE Package = ? AND isCurrentUser = ?";
                break;
            case 1:
                sql = "DELETE FROM LockedAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
                break;
            // Any kind other than 5 and 1 reaches this start-menu delete, not only kind 4.
            default:
                sql = "DELETE FROM StartMenuLifeSectionTable WHERE Package = ? AND isCurrentUser = ?";
                break;
        }
        SqlStatement statement = ((Database) database).prepareStatement(sql);
        try {
            DaoWriteAction.bind(statement, 1, pkg);
            // The user flag is bound as the text "1" or "0".
            statement.bindString(2, isCurrentUser ? "1" : "0");
            if (kind != 5) {
                statement.step();
                return null;
            }
            ArrayList<Long> ids = new ArrayList<>();
            // Each step that returns true holds a row, and column 0 of that row is its id.
            while (statement.step()) {
                ids.add(statement.getLong(0));
            }
            return ids;
        } finally {
            // Also runs on the early return.
            statement.close();
        }
    }
}
