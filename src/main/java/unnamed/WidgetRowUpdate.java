package unnamed;

/**
 * Stores a home-screen widget's span in grid cells, in the row found by widget id, page and folder
 * (pkg), as WidgetRowWrite finds it. The block gets the open Database.
 */
public final class WidgetRowUpdate implements CollectionPredicate {
    public final int spanX;
    public final int spanY;
    public final int widgetId;
    public final int page;
    public final String pkg;
    public final boolean systemWidget;

    public WidgetRowUpdate(int spanX, int spanY, int widgetId, int page, String pkg, boolean systemWidget) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.widgetId = widgetId;
        this.page = page;
        this.pkg = pkg;
        this.systemWidget = systemWidget;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "UPDATE ViewItemTable SET spanX = ?, spanY = ? WHERE widgetId = ? AND pageNo = ? AND parentFolder = ?");
        try {
            statement.bindLong(1, spanX);
            statement.bindLong(2, spanY);
            statement.bindLong(3, widgetId);
            statement.bindLong(4, page);
            if (pkg == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, pkg);
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
