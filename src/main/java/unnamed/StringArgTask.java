package unnamed;

/** A write with one text argument: kind 16 deletes the recent items of a package that is gone. */
public final class StringArgTask implements CollectionPredicate {
    public final String value;
    public final byte kind;

    public StringArgTask(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("DELETE FROM RecentAppPackageTable WHERE Package = ?");
        try {
            statement.bindString(1, value);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
