/*
 * Runs one DELETE on the given database with the name as its only parameter, closes the statement
 * in a finally block and returns null.
 */
package unnamed;

/** Deletes the start menu's life tiles (StartMenuLifeSectionTable) of the app with this name. */
public final class DaoCall implements CollectionPredicate {
    public final String name;
    public final byte kind;

    public DaoCall(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("DELETE FROM StartMenuLifeSectionTable WHERE Name = ?");
        try {
            // With a null name, "Name = NULL" is never true in SQL, so no rows are deleted.
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, name);
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
