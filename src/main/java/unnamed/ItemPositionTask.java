package unnamed;

/** Stores an item's position: kind 1 its landscape cell (xL, yL), any other kind its portrait one. */
public final class ItemPositionTask implements CollectionPredicate {

    public final byte kind;
    public final int x;
    public final int y;
    public final long id;

    public ItemPositionTask(byte kind, int x, int y, long id) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.id = id;
    }

    public final Object invoke(Object database) {
        String sql = this.kind == 1
                ? "UPDATE ViewItemTable SET xL = ?, yL = ? WHERE id = ?"
                : "UPDATE ViewItemTable SET xP = ?, yP = ? WHERE id = ?";
        InsertIconsTask.run((Database) database, sql, (long) this.x, (long) this.y, this.id);
        return null;
    }
}
