package unnamed;

import java.util.ArrayList;

/**
 * A work spec query, picked by kind: kind 12 lists the ids of all work that has not finished,
 * that is not succeeded (2), failed (3) or cancelled (5).
 */
public final class WorkSpecQuery implements CollectionPredicate {
    public final byte kind;

    public WorkSpecQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
        try {
            ArrayList<String> ids = new ArrayList<>();
            while (statement.step()) {
                ids.add(statement.getText(0));
            }
            return ids;
        } finally {
            statement.close();
        }
    }
}
