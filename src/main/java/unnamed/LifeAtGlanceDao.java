package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * The start menu's "life at a glance" tiles (StartMenuLifeSectionTable). LifeQuery and the other
 * blocks run on database, also known as primary.
 */
public class LifeAtGlanceDao {
    public final Object database;
    public final Object primary;

    public LifeAtGlanceDao(AppDatabase_Impl database) {
        this.database = database;
        this.primary = database;
    }

    /** Adds an app as a tile, unless a tile of that app (package and activity) is there already. */
    public void addApp(AppDetail app) {
        RoomQueryHelper.runQuery(database, false, true, db -> {
            Database connection = (Database) db;
            Statement find = connection.prepare("SELECT id FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ? LIMIT 1");
            try {
                find.bindString(1, app.pkg);
                find.bindString(2, app.activityInfoName);
                if (find.step()) {
                    return null;
                }
            } finally {
                find.close();
            }
            SqlStatement insert = connection.prepareStatement("INSERT INTO StartMenuLifeSectionTable"
                    + " (userId, Name, Package, Info, isLocked, isCurrentUser, color, resourceId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            try {
                DaoWriteAction.bind(insert, 1, app.userId);
                DaoWriteAction.bind(insert, 2, app.label);
                DaoWriteAction.bind(insert, 3, app.pkg);
                DaoWriteAction.bind(insert, 4, app.activityInfoName);
                insert.bindString(5, app.isLocked ? "1" : "0");
                insert.bindString(6, app.isCurrentUser ? "1" : "0");
                insert.bindString(7, "0078d7");
                insert.bindString(8, "");
                insert.step();
            } finally {
                insert.close();
            }
            return null;
        });
    }
}
