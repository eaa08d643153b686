/*
 * Loads every row of ViewItemTable as a list of ViewItem2 objects for whoever runs this predicate
 * against a Database. invoke prepares a SELECT *, hands the statement to readItems, and closes it
 * in a finally block. readItems resolves each column's index by name once, then steps through the
 * rows, copying integers, flags and nullable text into a new ViewItem2 per row, and returns them
 * in the order the statement yields them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Reads every row of ViewItemTable, the desktop and folder items, into ViewItem2s.
 */
public final class AllViewItemsQuery implements CollectionPredicate {
    public final byte kind;

    public AllViewItemsQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        // The argument must be a Database; any other object fails the cast with a
        // ClassCastException before a statement exists.
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable");
        try {
            return readItems(statement);
        } finally {
            statement.close();
        }
    }

    /**
     * Maps each remaining row of a SELECT * on ViewItemTable to a ViewItem2, as ViewItemTask2
     * does: NULL text stays null, and a flag is true for any nonzero value.
     */
    public static ArrayList<ViewItem2> readItems(Statement statement) {
        // Indexes are looked up once, before the first step, so every row is read by position; if
        // any named column is absent, getColumnIndexOrThrow throws and no rows are read at all.
        int id = CursorUtil.getColumnIndexOrThrow(statement, "id");
        int userId = CursorUtil.getColumnIndexOrThrow(statement, "userId");
        int xP = CursorUtil.getColumnIndexOrThrow(statement, "xP");
        int yP = CursorUtil.getColumnIndexOrThrow(statement, "yP");
        int xL = CursorUtil.getColumnIndexOrThrow(statement, "xL");
        int yL = CursorUtil.getColumnIndexOrThrow(statement, "yL");
        int label = CursorUtil.getColumnIndexOrThrow(statement, "label");
        int isSet = CursorUtil.getColumnIndexOrThrow(statement, "isSet");
        int type = CursorUtil.getColumnIndexOrThrow(statement, "type");
        int pkg = CursorUtil.getColumnIndexOrThrow(statement, "pkg");
        int widgetId = CursorUtil.getColumnIndexOrThrow(statement, "widgetId");
        int useMask = CursorUtil.getColumnIndexOrThrow(statement, "useMask");
        int parentFolder = CursorUtil.getColumnIndexOrThrow(statement, "parentFolder");
        int resIdName = CursorUtil.getColumnIndexOrThrow(statement, "resIdName");
        int url = CursorUtil.getColumnIndexOrThrow(statement, "url");
        int useTheme = CursorUtil.getColumnIndexOrThrow(statement, "useTheme");
        int themePackage = CursorUtil.getColumnIndexOrThrow(statement, "themePackage");
        int themeResIdName = CursorUtil.getColumnIndexOrThrow(statement, "themeResIdName");
        int time = CursorUtil.getColumnIndexOrThrow(statement, "time");
        int notiCount = CursorUtil.getColumnIndexOrThrow(statement, "noti_count");
        int folderIconIndex = CursorUtil.getColumnIndexOrThrow(statement, "folderIconIndex");
        int isHidden = CursorUtil.getColumnIndexOrThrow(statement, "isHidden");
        int isLocked = CursorUtil.getColumnIndexOrThrow(statement, "isLocked");
        int isSystemWidget = CursorUtil.getColumnIndexOrThrow(statement, "isSystemWidget");
        int infoName = CursorUtil.getColumnIndexOrThrow(statement, "infoName");
        int notiColor = CursorUtil.getColumnIndexOrThrow(statement, "notiColor");
        int isCurrentUser = CursorUtil.getColumnIndexOrThrow(statement, "isCurrentUser");
        int tintColor = CursorUtil.getColumnIndexOrThrow(statement, "tintColor");
        int color = CursorUtil.getColumnIndexOrThrow(statement, "color");
        int colorPos = CursorUtil.getColumnIndexOrThrow(statement, "colorPos");
        int spanX = CursorUtil.getColumnIndexOrThrow(statement, "spanX");
        int spanY = CursorUtil.getColumnIndexOrThrow(statement, "spanY");
        int widgetWidthDp = CursorUtil.getColumnIndexOrThrow(statement, "widgetWidthDp");
        int widgetHeightDp = CursorUtil.getColumnIndexOrThrow(statement, "widgetHeightDp");
        int pageNo = CursorUtil.getColumnIndexOrThrow(statement, "pageNo");
        int rename = CursorUtil.getColumnIndexOrThrow(statement, "rename");
        int isResizeEnabled = CursorUtil.getColumnIndexOrThrow(statement, "isResizeEnabled");
        // An empty table gives an empty list, never null.
        ArrayList<ViewItem2> items = new ArrayList<>();
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (statement.step()) {
            ViewItem2 item = new ViewItem2();
            // Integer columns come back as long and are narrowed with an int cast, which keeps
            // only the low 32 bits; for example a stored 4294967297 becomes 1.
            item.id = (int) statement.getLong(id);
            item.userId = text(statement, userId);
            item.xP = (int) statement.getLong(xP);
            item.yP = (int) statement.getLong(yP);
            item.xL = (int) statement.getLong(xL);
            item.yL = (int) statement.getLong(yL);
            item.label = text(statement, label);
            // A flag is false only for 0; 1, 2 or -1 all read as true. The cast to int comes
            // first, so a long whose low 32 bits are all zero also reads as false.
            item.isSet = ((int) statement.getLong(isSet)) != 0;
            item.type = text(statement, type);
            item.pkg = text(statement, pkg);
            item.widgetId = (int) statement.getLong(widgetId);
            item.useMask = ((int) statement.getLong(useMask)) != 0;
            item.parentFolder = text(statement, parentFolder);
            // The folder tasks read the parent folder as the item's container.
            item.container = item.parentFolder;
            item.resIdName = text(statement, resIdName);
            item.url = text(statement, url);
            item.useTheme = ((int) statement.getLong(useTheme)) != 0;
            item.themePackage = text(statement, themePackage);
            item.themeResIdName = text(statement, themeResIdName);
            item.time = text(statement, time);
            item.noti_count = (int) statement.getLong(notiCount);
            item.folderIconIndex = (int) statement.getLong(folderIconIndex);
            item.isHidden = ((int) statement.getLong(isHidden)) != 0;
            item.isLocked = ((int) statement.getLong(isLocked)) != 0;
            item.isSystemWidget = ((int) statement.getLong(isSystemWidget)) != 0;
            item.infoName = text(statement, infoName);
            item.notiColor = (int) statement.getLong(notiColor);
            item.isCurrentUser = ((int) statement.getLong(isCurrentUser)) != 0;
            item.tintColor = (int) statement.getLong(tintColor);
            item.color = text(statement, color);
            item.colorPos = (int) statement.getLong(colorPos);
            item.spanX = (int) statement.getLong(spanX);
            item.spanY = (int) statement.getLong(spanY);
            item.widgetWidthDp = (int) statement.getLong(widgetWidthDp);
            item.widgetHeightDp = (int) statement.getLong(widgetHeightDp);
            item.pageNo = (int) statement.getLong(pageNo);
            item.rename = text(statement, rename);
            item.isResizeEnabled = ((int) statement.getLong(isResizeEnabled)) != 0;
            items.add(item);
        }
        return items;
    }

    /**
     * NULL is tested first so a missing text value stays null instead of whatever getText would
     * return for it.
     */
    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
