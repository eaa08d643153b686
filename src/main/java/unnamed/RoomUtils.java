package unnamed;

/** Runs blocks against the database, as RoomQueryHelper does. */
public final class RoomUtils {
    private RoomUtils() {
    }

    public static Object execute(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return RoomQueryHelper.execute(database, readOnly, inTransaction, block);
    }
}
