package unnamed;

import java.util.ArrayList;

/**
 * A query of the start menu's "life at a glance" tiles (StartMenuLifeSectionTable), run by
 * RoomQueryHelper with the open Database: kind 28 removes every tile (before the defaults are put
 * back), kind 29 reads them all as RequestState entries (name, package, colour, icon, and as
 * CapturingBlock writes them the user id, activity, lock and user flag; index is the row id).
 */
public final class LifeQuery implements CollectionPredicate {

    public final byte kind;

    public LifeQuery(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        if (kind == 28) {
            Statement statement = db.prepare("DELETE FROM StartMenuLifeSectionTable");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        }
        ArrayList<RequestState> tiles = new ArrayList<>();
        Statement statement = db.prepare("SELECT id, Name, Package, color, resourceId, userId, Info, isLocked, isCurrentUser"
                + " FROM StartMenuLifeSectionTable");
        try {
            while (statement.step()) {
                RequestState tile = new RequestState();
                tile.reset(text(statement, 1), text(statement, 2), text(statement, 3), text(statement, 4));
                tile.index = (int) statement.getLong(0);
                tile.statusText = text(statement, 5);
                tile.errorMessage = text(statement, 6);
                tile.loading = statement.getLong(7) != 0;
                tile.enabled = statement.getLong(8) != 0;
                tiles.add(tile);
            }
        } finally {
            statement.close();
        }
        return tiles;
    }

    /** The same query under the other names the database runner calls it by. */
    public final Object execute(Object database) {
        return invoke(database);
    }

    public final Object dispatch(Object database) {
        return invoke(database);
    }

    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? "" : statement.getText(column);
    }
}
