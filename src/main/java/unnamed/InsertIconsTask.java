/*
 * Every constructor funnels into the private one, which keeps an owner and a list of rows. invoke
 * picks a statement by kind and writes each row through run, which prepares, binds, steps and
 * closes one statement. Only kind 17 returns a value: a long[] of new row ids in row order. Every
 * other kind returns null. owner is read only for kind 18, where it holds the SQL text. Any kind
 * without its own case falls into the taskbar branch, so its rows must be AppEntry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes rows for the launcher's stores, run by RoomQueryHelper with the open Database. The kind
 * picks the table: 0 and 2 taskbar apps, 8 and 9 theme app icons, 10 theme icon info, 17 desktop
 * items (returning their new ids), 18 an UPDATE given as SQL with one string per placeholder, and
 * 23 a work item's progress.
 */
public final class InsertIconsTask implements CollectionPredicate {

    /**
     * Has one placeholder per listed column. insertItem must pass its values in exactly this
     * column order.
     */
    static final String VIEW_ITEM_INSERT = "INSERT INTO ViewItemTable (userId, xP, yP, xL, yL, label, isSet, type, pkg,"
            + " widgetId, useMask, parentFolder, resIdName, url, useTheme, themePackage, themeResIdName, time, noti_count,"
            + " folderIconIndex, isHidden, isLocked, isSystemWidget, infoName, notiColor, isCurrentUser, tintColor, color,"
            + " colorPos, spanX, spanY, widgetWidthDp, widgetHeightDp, pageNo, rename, isResizeEnabled)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public final Object owner;
    public final List rows;
    public final byte kind;

    public InsertIconsTask(ThemeBinding binding, ArrayList<AppEntry> entries, byte kind) {
        this(binding, (List) entries, kind);
    }

    public InsertIconsTask(ThemeBinding binding, AppEntry[] entries, byte kind) {
        // Arrays.asList gives a fixed-size list view backed by the array, so rows reflects the
        // array's contents.
        this(binding, Arrays.asList(entries), kind);
    }

    public InsertIconsTask(DatabaseHolder holder, ArrayList<ItemInfo> infos, byte kind) {
        this(holder, (List) infos, kind);
    }

    public InsertIconsTask(DatabaseHolder holder, ItemInfo[] infos, byte kind) {
        this(holder, Arrays.asList(infos), kind);
    }

    public InsertIconsTask(LayoutResult holder, ArrayList<ThemeResourceEntry> entries, byte kind) {
        this(holder, (List) entries, kind);
    }

    public InsertIconsTask(LauncherDataStore store, ArrayList<ViewItem2> items, byte kind) {
        this(store, (List) items, kind);
    }

    /** sql is an UPDATE whose placeholders take the values, in order. */
    public InsertIconsTask(String sql, ArrayList values, byte kind) {
        this((Object) sql, (List) values, kind);
    }

    /**
     * This makes a one-element list, which kind 23 reads with rows.get(0).
     */
    public InsertIconsTask(ProgressDao dao, TaggedValue progress, byte kind) {
        this(dao, Arrays.asList(progress), kind);
    }

    private InsertIconsTask(Object owner, List rows, byte kind) {
        this.owner = owner;
        this.rows = rows;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        Database db = (Database) database;
        switch (this.kind) {
            case 8:
            case 9:
                for (Object row : this.rows) {
                    ItemInfo info = (ItemInfo) row;
                    // Each ItemInfo's name, title and summary fill the themePkg, themResIdName and
                    // label columns.
                    run(db, "INSERT INTO ThemeAppIconsTable (themePkg, themResIdName, label) VALUES (?, ?, ?)",
                            info.name, info.title, info.summary);
                }
                return null;
            case 10:
                for (Object row : this.rows) {
                    ThemeResourceEntry entry = (ThemeResourceEntry) row;
                    // The int ids are cast to long so that run binds them as integers. Left as
                    // Integer, they would be bound as text.
                    run(db, "INSERT INTO ThemeInfoTable (drawableID, pkgName, info, bg_id, iconName) VALUES (?, ?, ?, ?, ?)",
                            (long) entry.drawableId, entry.pkgName, entry.info, (long) entry.bgId, entry.iconName);
                }
                return null;
            case 17: {
                // ids[i] belongs to rows.get(i). It is -1 when insertItem could not read an id.
                long[] ids = new long[this.rows.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = insertItem(db, (ViewItem2) this.rows.get(i));
                }
                return ids;
            }
            case 18:
                // toArray keeps the list's order, so element i binds to placeholder i + 1.
                run(db, (String) this.owner, this.rows.toArray());
                return null;
            case 23: {
                TaggedValue progress = (TaggedValue) this.rows.get(0);
                // OR REPLACE turns a clash on a unique column into a replacement of the old row
                // instead of an error. progress.value is stored as its text.
                run(db, "INSERT OR REPLACE INTO WorkProgress (work_spec_id, progress) VALUES (?, ?)",
                        progress.name, String.valueOf(progress.value));
                return null;
            }
            default:
                for (Object row : this.rows) {
                    AppEntry entry = (AppEntry) row;
                    // Each field falls back to its twin when null. The lock flag is 1 if either
                    // lock field is set, but current user needs both: isLocked false with locked
                    // true gives 1, while isCurrentUser true with currentUser false gives 0.
                    run(db, "INSERT INTO TaskBarAppPackageTable (userId, Name, Package, Info, isLocked, isCurrentUser) VALUES (?, ?, ?, ?, ?, ?)",
                            entry.userId,
                            entry.name != null ? entry.name : entry.label,
                            entry.packageName != null ? entry.packageName : entry.pkg,
                            entry.info != null ? entry.info : entry.activityInfo,
                            (long) (entry.isLocked || entry.locked ? 1 : 0),
                            (long) (entry.isCurrentUser && entry.currentUser ? 1 : 0));
                }
                return null;
        }
    }

    /** Runs one statement with the values bound in order: Long, String or null. */
    static void run(Database db, String sql, Object... values) {
        Statement statement = db.prepare(sql);
        try {
            // Placeholders count from 1, hence i + 1. Any non-null value that is not a Long, an
            // Integer included, is bound as its String.valueOf text.
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof Long) {
                    statement.bindLong(i + 1, (Long) value);
                } else {
                    statement.bindString(i + 1, String.valueOf(value));
                }
            }
            statement.step();
        } finally {
            // The statement is closed even when a bind or step throws.
            statement.close();
        }
    }

    /** Inserts one desktop item and returns its new row id. */
    static long insertItem(Database db, ViewItem2 item) {
        // Values not cast here, such as type, time or color, are bound according to their own type
        // by run's checks.
        run(db, VIEW_ITEM_INSERT, item.userId, (long) item.xP, (long) item.yP, (long) item.xL, (long) item.yL,
                item.label, flag(item.isSet), item.type, item.pkg, (long) item.widgetId, flag(item.useMask),
                item.parentFolder, item.resIdName, item.url, flag(item.useTheme), item.themePackage,
                item.themeResIdName, item.time, (long) item.noti_count, (long) item.folderIconIndex,
                flag(item.isHidden), flag(item.isLocked), flag(item.isSystemWidget), item.infoName,
                (long) item.notiColor, flag(item.isCurrentUser), (long) item.tintColor, item.color,
                (long) item.colorPos, (long) item.spanX, (long) item.spanY, (long) item.widgetWidthDp,
                (long) item.widgetHeightDp, (long) item.pageNo, item.rename, flag(item.isResizeEnabled));
        // last_insert_rowid() reports the row just written on this connection, so it must run
        // right after the insert. If no result row comes back, the id is -1.
        Statement statement = db.prepare("SELECT last_insert_rowid()");
        try {
            return statement.step() ? statement.getLong(0) : -1L;
        } finally {
            statement.close();
        }
    }

    private static Long flag(boolean value) {
        // The boolean is boxed as a Long so that run binds it as the integer 1 or 0.
        return value ? 1L : 0L;
    }
}
