package unnamed;

/**
 * Clears the list of locked apps, so it can be filled again.
 */
public final class LockedAppQuery implements CollectionPredicate {
    public final byte kind;

    public LockedAppQuery(byte kind) {
        this.kind = kind;
    }

    public final Object execute(Object database) {
        SqlStatement statement = ((Database) database).prepareStatement("DELETE FROM LockedAppPackageTable");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    @Override
    public Object invoke(Object database) {
        return execute(database);
    }
}
