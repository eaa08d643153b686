/*
 * Runs one fixed query on the Database passed to invoke and collects column 0 of each row into a
 * new list. The statement is closed in finally, so it is also closed when stepping throws.
 */
package unnamed;

import java.util.ArrayList;

/** Kind 1: every row of LockedAppPackageTable's package column, as a list of package names. */
public final class ListQuery implements CollectionPredicate {
    public final byte kind;

    public ListQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        Statement statement = ((Database) connection).prepare("SELECT Package FROM LockedAppPackageTable");
        try {
            ArrayList<String> packages = new ArrayList<>();
            while (statement.step()) {
                // A SQL NULL row adds a null entry, so the list size always equals the row count.
                packages.add(statement.isNull(0) ? null : statement.getText(0));
            }
            return packages;
        } finally {
            statement.close();
        }
    }
}
