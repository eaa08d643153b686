package unnamed;

import java.util.ArrayList;

/**
 * Looks for a desktop item on a page (kind 0): the first of at most limit items of page pageNo,
 * or null when the page is empty, as after a set-up that did not finish.
 */
public final class LayerQuery implements CollectionPredicate {
    public final int pageNo;
    public final int limit;
    public final byte kind;

    public LayerQuery(int pageNo, int limit, byte kind) {
        this.pageNo = pageNo;
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE pageNo = ? ORDER BY id ASC LIMIT ?");
        try {
            statement.bindLong(1, pageNo);
            statement.bindLong(2, limit);
            ArrayList<ViewItem2> items = AllViewItemsQuery.readItems(statement);
            return items.isEmpty() ? null : items.get(0);
        } finally {
            statement.close();
        }
    }
}
