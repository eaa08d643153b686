/*
 * Runs over the database handle passed to invoke: each entry in the list gets its own prepared
 * DELETE on LocalThemeInfoTable, which is run and closed before the next, and the result is always
 * null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Deletes stored local themes (kind 0) in one transaction: each entry is a row id, or the path
 * of the theme.
 */
public final class DeleteEntriesTask implements CollectionPredicate {
    public final TaggedHolder holder;
    public final ArrayList entries;
    public final byte kind;

    public DeleteEntriesTask(TaggedHolder holder, ArrayList entries, byte kind) {
        this.holder = holder;
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        for (Object entry : entries) {
            // Any Number picks the id column; other entries, null included, match path through
            // String.valueOf, so a null entry binds the text "null".
            boolean byId = entry instanceof Number;
            Statement statement = ((Database) database).prepare(byId
                    ? "DELETE FROM LocalThemeInfoTable WHERE id = ?"
                    : "DELETE FROM LocalThemeInfoTable WHERE path = ?");
            try {
                if (byId) {
                    statement.bindLong(1, ((Number) entry).longValue());
                } else {
                    statement.bindText(1, String.valueOf(entry));
                }
                statement.step();
            } finally {
                // Closing in finally frees the statement even when a bind or step throws; that
                // exception then stops the remaining entries.
                statement.close();
            }
        }
        return null;
    }
}
