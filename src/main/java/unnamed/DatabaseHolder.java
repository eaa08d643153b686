package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder whose slots mean different things per constructor: the theme-icons DAO over the app
 * database (database, db and primary all hold it), a row's view binding (primary the root layout,
 * imageView its icon), a pair of arrays (first and second), or a palette callback for the home
 * screen's items (primary the items, secondary the task that asked), or the desktop menu's rows.
 */
public final class DatabaseHolder implements ResultHandler2 {
    public final byte kind;
    public Object database;
    public Object db;
    public Object primary;
    public Object secondary;
    public Object first;
    public Object second;
    public Object imageView;

    public DatabaseHolder(AppDatabase_Impl database) {
        this.kind = 0;
        this.database = database;
        this.db = database;
        this.primary = database;
    }

    /** A default sink paired with a count, as a shared default. */
    public DatabaseHolder(Object sink, int count) {
        this.kind = 1;
        this.primary = sink;
        this.secondary = count;
    }

    public DatabaseHolder(MainUiTask task, List items, byte kind) {
        this.kind = kind;
        this.primary = items;
        this.secondary = task;
    }

    public DatabaseHolder(byte kind, ConstraintLayout root, ImageView icon, boolean unused) {
        this.kind = kind;
        this.primary = root;
        this.imageView = icon;
    }

    /**
     * The desktop menu's click handler: primary the action id of each menu row, secondary the
     * sheet's state (its activity, home screen page and dialog), which ClickDispatcher2 acts on.
     */
    public DatabaseHolder(DesktopMenuSheet sheet, ArrayList menuIds, byte kind) {
        this.kind = kind;
        this.primary = menuIds;
        CanvasState state = new CanvasState(kind);
        state.activity = sheet.context;
        state.homeView = sheet.homeScreen;
        state.dialog = sheet.dialog;
        this.secondary = state;
    }

    public DatabaseHolder(Object first, Object second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }

    /**
     * As the launcher of timed work (primary its running work by key): the work under the key ran
     * past its time limit and is stopped; reason 3 is a timeout.
     */
    public void dispatch(TimeoutKey key, int reason) {
        java.util.concurrent.Future work = (java.util.concurrent.Future) ((java.util.Map) primary).remove(key);
        if (work != null) {
            work.cancel(true);
        }
    }

    /** The palette of the home item's icon came in: the task's activity applies it to the items. */
    @Override
    public void handle(MaxItemSelector palette) {
        ((com.calroro.computerlauncher2.activity.MainActivity) ((MainUiTask) secondary).target).applyPicked((List) primary, palette);
    }

    /**
     * Every row of ThemeAppIconsTable, mapped as the label lookup maps them: id to flags,
     * themePkg to name, themResIdName to title and label to summary.
     */
    public List getAll() {
        return readAll(new Database(((AppDatabase_Impl) database).getWritableDatabase()));
    }

    /** The same rows, read in the given open database (DbQueryAction kind 27 reads them so). */
    public static List readAll(Database db) {
        Statement statement = db.prepare("SELECT * FROM ThemeAppIconsTable");
        try {
            int id = CursorUtil.getColumnIndex(statement, "id");
            int themePkg = CursorUtil.getColumnIndex(statement, "themePkg");
            int themResIdName = CursorUtil.getColumnIndex(statement, "themResIdName");
            int label = CursorUtil.getColumnIndex(statement, "label");
            ArrayList<ItemInfo> list = new ArrayList<>();
            while (statement.step()) {
                ItemInfo info = new ItemInfo();
                info.flags = (int) statement.getLong(id);
                info.name = statement.getString(themePkg);
                info.title = statement.getString(themResIdName);
                info.summary = statement.getString(label);
                list.add(info);
            }
            return list;
        } finally {
            statement.close();
        }
    }
}
