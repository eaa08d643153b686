package unnamed;

/**
 * Sets the widget height of the desktop item with the given id and label, only while its height is
 * still the one it was read with.
 */
public final class UpdateSpanQuery implements CollectionPredicate {
    public final int newHeight;
    public final int oldHeight;
    public final int id;
    public final String label;

    public UpdateSpanQuery(int newHeight, int oldHeight, int id, String label) {
        this.newHeight = newHeight;
        this.oldHeight = oldHeight;
        this.id = id;
        this.label = label;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "UPDATE ViewItemTable SET widgetHeightDp = ? WHERE id = ? AND widgetHeightDp = ? AND label IS ?");
        try {
            statement.bindLong(1, newHeight);
            statement.bindLong(2, id);
            statement.bindLong(3, oldHeight);
            if (label == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, label);
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
