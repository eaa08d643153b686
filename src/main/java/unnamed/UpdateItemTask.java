package unnamed;

/**
 * Renames one row of ViewItemTable: a label sets its rename and marks it set; without one the
 * rename is cleared. The row must still belong to the package.
 */
public final class UpdateItemTask implements CollectionPredicate {
    public final String pkg;
    public final String label;
    public final boolean hasLabel;
    public final boolean clearLabel;
    public final int id;

    public UpdateItemTask(String pkg, String label, boolean hasLabel, boolean clearLabel, int id) {
        this.pkg = pkg;
        this.label = label;
        this.hasLabel = hasLabel;
        this.clearLabel = clearLabel;
        this.id = id;
    }

    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "UPDATE ViewItemTable SET rename = ?, isSet = ? WHERE id = ? AND (pkg = ? OR pkg IS NULL)");
        try {
            if (hasLabel && !clearLabel) {
                statement.bindString(1, label);
            } else {
                statement.bindNull(1);
            }
            statement.bindLong(2, hasLabel ? 1L : 0L);
            statement.bindLong(3, id);
            if (pkg == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, pkg);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
