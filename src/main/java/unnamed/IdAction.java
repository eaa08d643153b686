package unnamed;

/**
 * A write with one number: kind 6 deletes the recent items at that position (the same write as
 * ViewItemTask2 of kind 6).
 */
public final class IdAction implements CollectionPredicate {
    public final int id;
    public final byte kind;

    public IdAction(int id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        return new ViewItemTask2(id, kind).invoke(database);
    }
}
