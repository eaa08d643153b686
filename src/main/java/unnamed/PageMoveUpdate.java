package unnamed;

/**
 * Moves a desktop item to another page at a new position: kind 0 writes the portrait position
 * (xP, yP), kind 1 the landscape one (xL, yL).
 */
public final class PageMoveUpdate implements CollectionPredicate {
    public final int page;
    public final int x;
    public final int y;
    public final long id;
    public final byte kind;

    public PageMoveUpdate(int page, int x, int y, long id, byte kind) {
        this.page = page;
        this.x = x;
        this.y = y;
        this.id = id;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        String sql = kind == 0
                ? "UPDATE ViewItemTable SET pageNo = ?, xP = ?, yP = ? WHERE id = ?"
                : "UPDATE ViewItemTable SET pageNo = ?, xL = ?, yL = ? WHERE id = ?";
        Statement statement = ((Database) database).prepare(sql);
        try {
            statement.bindLong(1, (long) page);
            statement.bindLong(2, (long) x);
            statement.bindLong(3, (long) y);
            statement.bindLong(4, id);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
