package unnamed;

import java.util.ArrayList;

/**
 * A query with one text argument; kind picks it. Kinds 0 and 1 read desktop items (ViewItem2s)
 * by package and by type. Kinds 3, 7 and 15 read work records as strings: a work spec's tags, the
 * unfinished work ids under a tag, and a work spec's unique names. Every list is empty, never
 * null, when nothing matches.
 */
public final class AppIconQuery implements CollectionPredicate {
    public final byte kind;
    public final String arg;

    public AppIconQuery(String arg, byte kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object database) {
        String sql;
        switch (kind) {
            case 0:
                sql = "SELECT * FROM ViewItemTable WHERE pkg = ?";
                break;
            case 1:
                sql = "SELECT * FROM ViewItemTable WHERE type = ?";
                break;
            case 3:
                sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                break;
            case 7:
                // Work that has not succeeded (2), failed (3) or been cancelled (5).
                sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)";
                break;
            default:
                sql = "SELECT name FROM workname WHERE work_spec_id=?";
                break;
        }
        Statement statement = ((Database) database).prepare(sql);
        try {
            statement.bindText(1, arg);
            if (kind == 0 || kind == 1) {
                return AllViewItemsQuery.readItems(statement);
            }
            ArrayList<String> values = new ArrayList<>();
            while (statement.step()) {
                values.add(statement.isNull(0) ? null : statement.getText(0));
            }
            return values;
        } finally {
            statement.close();
        }
    }
}
