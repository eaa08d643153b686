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
        int id = eeb.b(statement, "id");
        int userId = eeb.b(statement, "userId");
        int xP = eeb.b(statement, "xP");
        int yP = eeb.b(statement, "yP");
        int xL = eeb.b(statement, "xL");
        int yL = eeb.b(statement, "yL");
        int label = eeb.b(statement, "label");
        int isSet = eeb.b(statement, "isSet");
        int type = eeb.b(statement, "type");
        int pkg = eeb.b(statement, "pkg");
        int widgetId = eeb.b(statement, "widgetId");
        int useMask = eeb.b(statement, "useMask");
        int parentFolder = eeb.b(statement, "parentFolder");
        int resIdName = eeb.b(statement, "resIdName");
        int url = eeb.b(statement, "url");
        int useTheme = eeb.b(statement, "useTheme");
        int themePackage = eeb.b(statement, "themePackage");
        int themeResIdName = eeb.b(statement, "themeResIdName");
        int time = eeb.b(statement, "time");
        int notiCount = eeb.b(statement, "noti_count");
        int folderIconIndex = eeb.b(statement, "folderIconIndex");
        int isHidden = eeb.b(statement, "isHidden");
        int isLocked = eeb.b(statement, "isLocked");
        int isSystemWidget = eeb.b(statement, "isSystemWidget");
        int infoName = eeb.b(statement, "infoName");
        int notiColor = eeb.b(statement, "notiColor");
        int isCurrentUser = eeb.b(statement, "isCurrentUser");
        int tintColor = eeb.b(statement, "tintColor");
        int color = eeb.b(statement, "color");
        int colorPos = eeb.b(statement, "colorPos");
        int spanX = eeb.b(statement, "spanX");
        int spanY = eeb.b(statement, "spanY");
        int widgetWidthDp = eeb.b(statement, "widgetWidthDp");
        int widgetHeightDp = eeb.b(statement, "widgetHeightDp");
        int pageNo = eeb.b(statement, "pageNo");
        int rename = eeb.b(statement, "rename");
        int isResizeEnabled = eeb.b(statement, "isResizeEnabled");
        ArrayList<ViewItem2> items = new ArrayList<>();
        while (statement.step()) {
            ViewItem2 item = new ViewItem2();
            item.id = (int) statement.getLong(id);
            item.userId = text(statement, userId);
            item.xP = (int) statement.getLong(xP);
            item.yP = (int) statement.getLong(yP);
            item.xL = (int) statement.getLong(xL);
            item.yL = (int) statement.getLong(yL);
            item.label = text(statement, label);
            item.isSet = ((int) statement.getLong(isSet)) != 0;
            item.type = text(statement, type);
            item.pkg = text(statement, pkg);
            item.widgetId = (int) statement.getLong(widgetId);
            item.useMask = ((int) statement.getLong(useMask)) != 0;
            item.parentFolder = text(statement, parentFolder);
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

    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
