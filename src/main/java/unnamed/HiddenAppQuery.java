package unnamed;

/**
 * Clears the list of hidden apps, so it can be filled again.
 */
public final class HiddenAppQuery implements CollectionPredicate {
    public final byte kind;

    public HiddenAppQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        SqlStatement statement = ((Database) database).prepareStatement("DELETE FROM HiddenAppPackageTable");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
