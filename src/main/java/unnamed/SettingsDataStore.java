package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of gesture settings: what each gesture opens, kept in GestureDataTable.
 */
public class SettingsDataStore {

    public final AppDatabase_Impl database;

    public SettingsDataStore(AppDatabase_Impl database) {
        this.database = database;
    }

    /** The icon pack the launcher's icons are drawn from (the icon theme setting). */
    public String getIconPack() {
        return LauncherSettings.from(com.calroro.computerlauncher2.FileExplorerApp.getInstance()).getIconTheme();
    }

    /** The screen's size in pixels, width by height. */
    public android.graphics.Point getScreenSize() {
        android.util.DisplayMetrics metrics = com.calroro.computerlauncher2.FileExplorerApp.getInstance().getResources().getDisplayMetrics();
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The order the app lists are sorted in: the stored "sortMode", 0 (by name) when none is set. */
    public int getSortMode() {
        return PrefsHelper.getPrefs(com.calroro.computerlauncher2.FileExplorerApp.getInstance()).getInt("sortMode", 0);
    }

    /** The app grid's column count setting, 0 when none is set. */
    public int getGridColumns() {
        return AppPrefs.getGridColumns(com.calroro.computerlauncher2.FileExplorerApp.getInstance());
    }

    /** Every stored gesture, in no set order; empty when none is stored. */
    public List getAll() {
        return (List) RoomQueryHelper.query(database, true, false, new CollectionPredicate() {
            @Override
            public Object invoke(Object connection) {
                Statement statement = ((Database) connection).prepare("SELECT * FROM GestureDataTable");
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int userId = CursorUtil.getColumnIndexOrThrow(statement, "userId");
                    int gestureName = CursorUtil.getColumnIndexOrThrow(statement, "gestureName");
                    int appName = CursorUtil.getColumnIndexOrThrow(statement, "appName");
                    int packageName = CursorUtil.getColumnIndexOrThrow(statement, "Package");
                    int info = CursorUtil.getColumnIndexOrThrow(statement, "Info");
                    int actionType = CursorUtil.getColumnIndexOrThrow(statement, "gestureActionType");
                    int isLocked = CursorUtil.getColumnIndexOrThrow(statement, "isLocked");
                    int isCurrentUser = CursorUtil.getColumnIndexOrThrow(statement, "isCurrentUser");
                    ArrayList<SettingsData> list = new ArrayList<>();
                    while (statement.step()) {
                        SettingsData settings = new SettingsData();
                        settings.id = (int) statement.getLong(id);
                        settings.userId = text(statement, userId);
                        settings.gestureName = text(statement, gestureName);
                        settings.appName = text(statement, appName);
                        settings.packageName = text(statement, packageName);
                        settings.info = text(statement, info);
                        settings.gestureActionType = text(statement, actionType);
                        settings.isLocked = ((int) statement.getLong(isLocked)) != 0;
                        settings.isCurrentUser = ((int) statement.getLong(isCurrentUser)) != 0;
                        list.add(settings);
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
        });
    }

    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
