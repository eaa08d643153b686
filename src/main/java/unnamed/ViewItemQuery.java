package unnamed;

import java.util.ArrayList;
import java.util.List;

import desktop.Entity.ViewItem;

/**
 * Desktop item statements with a page number and a list of strings. Kind 0 runs the given DELETE
 * (page, then the strings). Kind 1 runs the given SELECT on the desktop's items (folder "Desktop",
 * page, then the strings) and returns them as ViewItems. Kind 20 lifts every lock and hide mark.
 */
public final class ViewItemQuery implements CollectionPredicate {

    public final String sql;
    public final int pageNo;
    public final List values;
    public final byte kind;

    public ViewItemQuery(String sql, int pageNo, List values, byte kind) {
        this.sql = sql;
        this.pageNo = pageNo;
        this.values = values;
        this.kind = kind;
    }

    public ViewItemQuery(byte kind) {
        this(null, 0, null, kind);
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        if (this.kind == 20) {
            InsertIconsTask.run(db, "UPDATE ViewItemTable SET isLocked = 0, isHidden = 0");
            return null;
        }
        Statement statement = db.prepare(this.sql);
        try {
            int index = 1;
            if (this.kind == 1) {
                statement.bindString(index++, "Desktop");
            }
            statement.bindLong(index++, this.pageNo);
            if (this.values == null) {
                statement.bindNull(index);
            } else {
                for (Object value : this.values) {
                    if (value == null) {
                        statement.bindNull(index++);
                    } else {
                        statement.bindString(index++, String.valueOf(value));
                    }
                }
            }
            if (this.kind != 1) {
                statement.step();
                return null;
            }
            ArrayList<ViewItem> items = new ArrayList<>();
            for (ViewItem2 row : AllViewItemsQuery.readItems(statement)) {
                items.add(ViewItemDao.toViewItem(row));
            }
            return items;
        } finally {
            statement.close();
        }
    }
}
