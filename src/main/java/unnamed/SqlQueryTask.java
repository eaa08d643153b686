package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 19: the first launcher widget row (not an app widget) of the "Widgets" folder whose widget
 * id is one of args. The query's first two parameters are the folder and the system flag; the ids
 * follow.
 */
public final class SqlQueryTask implements CollectionPredicate {
    public final String query;
    public final List args;
    public final byte kind;

    public SqlQueryTask(String query, List args, byte kind) {
        this.query = query;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(query);
        try {
            statement.bindText(1, "Widgets");
            statement.bindLong(2, 0L);
            int index = 3;
            for (Object id : args) {
                if (id == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, ((Number) id).longValue());
                }
                index++;
            }
            ArrayList<ViewItem2> items = AllViewItemsQuery.readItems(statement);
            return items.isEmpty() ? null : items.get(0);
        } finally {
            statement.close();
        }
    }
}
