package unnamed;

/**
 * Stores a home-screen widget's size and place: kind 0 writes the portrait position (xP, yP),
 * kind 1 the landscape one (xL, yL). The row is the widget's, found by widget id, page and its
 * folder (pkg: the item's desktop name, "Widgets"), as removeWidget finds it; systemWidget is the
 * item's isWidget, true for every widget, so it picks no rows. The block gets the open Database.
 */
public final class WidgetRowWrite implements CollectionPredicate {
    public final int width;
    public final int height;
    public final int x;
    public final int y;
    public final String pkg;
    public final boolean systemWidget;
    public final int widgetId;
    public final int page;
    public final byte kind;

    public WidgetRowWrite(int width, int height, int x, int y, String pkg, boolean systemWidget, int widgetId, int page, byte kind) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.pkg = pkg;
        this.systemWidget = systemWidget;
        this.widgetId = widgetId;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        String position = kind == 0 ? "xP = ?, yP = ?" : "xL = ?, yL = ?";
        Statement statement = ((Database) database).prepare("UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, "
                + position + " WHERE widgetId = ? AND pageNo = ? AND parentFolder = ?");
        try {
            statement.bindLong(1, width);
            statement.bindLong(2, height);
            statement.bindLong(3, x);
            statement.bindLong(4, y);
            statement.bindLong(5, widgetId);
            statement.bindLong(6, page);
            if (pkg == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, pkg);
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
