package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for a work-runtime query of the WorkTagDao: kind 15 lists the tags of the work spec
 * whose id it holds. The block gets the open Database.
 */
public final class WorkTagQuery implements CollectionPredicate {
    public final String id;
    public final byte kind;

    public WorkTagQuery(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        try {
            statement.bindText(1, id);
            ArrayList<String> tags = new ArrayList<>();
            while (statement.step()) {
                tags.add(statement.isNull(0) ? null : statement.getText(0));
            }
            return tags;
        } finally {
            statement.close();
        }
    }
}
