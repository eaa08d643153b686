/*
 * Looks up the desktop items that match one package, component name and user flag, and turns each
 * matching row into a ViewItem2 that copies those three keys.
 */
package unnamed;

import java.util.ArrayList;

/** Lists the desktop items (id and folder) that open one app component for one user. */
public final class ComponentStatement implements CollectionPredicate {
    public final String pkg;
    public final String infoName;
    public final boolean isCurrentUser;
    public final byte kind;

    public ComponentStatement(String pkg, String infoName, boolean isCurrentUser, byte kind) {
        this.pkg = pkg;
        this.infoName = infoName;
        this.isCurrentUser = isCurrentUser;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        SqlStatement statement = ((Database) database).prepareStatement(
                "SELECT id, parentFolder FROM ViewItemTable WHERE pkg = ? AND infoName = ? AND isCurrentUser = ?");
        ArrayList<ViewItem2> items = new ArrayList<>();
        try {
            DaoWriteAction.bind(statement, 1, pkg);
            DaoWriteAction.bind(statement, 2, infoName);
            // The user flag is bound as the text 1 or 0, so only rows that store it that way
            // match.
            statement.bindString(3, isCurrentUser ? "1" : "0");
            while (statement.step()) {
                ViewItem2 item = new ViewItem2();
                item.id = (int) statement.getLong(0);
                // A NULL folder column stays null, and the container takes the same value as the
                // folder.
                item.parentFolder = statement.isNull(1) ? null : statement.getText(1);
                item.container = item.parentFolder;
                item.pkg = pkg;
                item.infoName = infoName;
                item.isCurrentUser = isCurrentUser;
                items.add(item);
            }
        } finally {
            // Closed in finally, so the statement is released even when binding or stepping
            // throws; no matching rows give an empty list.
            statement.close();
        }
        return items;
    }
}
