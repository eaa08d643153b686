package unnamed;

/** Deletes the desktop items of one built-in widget (by widget id, e.g. 10006 search, 10008 clock). */
public final class LayerDeleteQuery implements CollectionPredicate {
    public final int widgetId;

    public LayerDeleteQuery(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("DELETE FROM ViewItemTable WHERE widgetId = ?");
        try {
            statement.bindLong(1, widgetId);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
