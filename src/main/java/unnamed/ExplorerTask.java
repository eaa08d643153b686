package unnamed;

/**
 * A desktop item task. Built with a DAO (kind 1), it stores the tint colour picked for an item;
 * others carry the activity, page, item and mode that opening or refreshing an item needs.
 */
public class ExplorerTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public Object activity;
    public Object target;
    public Object item;
    public int page;
    public int mode;
    public final int itemId;
    public final int result;

    public ExplorerTask(AppDatabaseDao dao, int itemId, int result, byte kind) {
        this.kind = kind;
        this.owner = dao;
        this.itemId = itemId;
        this.result = result;
    }

    @Override
    public void run() {
        AppDatabaseDao dao = (AppDatabaseDao) owner;
        RoomQueryHelper.query(dao.database, false, true, new CollectionPredicate() {
            @Override
            public Object invoke(Object connection) {
                Statement statement = ((Database) connection).prepare("UPDATE ViewItemTable SET tintColor = ? WHERE id = ?");
                try {
                    statement.bindLong(1, result);
                    statement.bindLong(2, itemId);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }
}
