/*
 * Both methods hand the DAO block, with its read-only and transaction flags, straight to
 * RoomQueryHelper.runQuery and return what it returns.
 */
package unnamed;

/** Runs a DAO block on the database, as RoomQueryHelper.runQuery does. */
public final class DatabaseRunner {
    private DatabaseRunner() {
    }

    public static Object run(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return RoomQueryHelper.runQuery(database, readOnly, inTransaction, block);
    }

    public static Object perform(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return RoomQueryHelper.runQuery(database, readOnly, inTransaction, block);
    }
}
