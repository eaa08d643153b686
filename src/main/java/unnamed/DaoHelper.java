package unnamed;

/**
 * Runs a DAO's block against the database as a suspending call. The block runs at once, on the
 * calling thread, so the call does not suspend; a DaoCallContinuation that comes back into it
 * (with no database) gives the result it was resumed with.
 */
public final class DaoHelper {
    private DaoHelper() {
    }

    public static Object perform(Object database, Boolean readOnly, Boolean inTransaction, CollectionPredicate block,
                                 Object cancellationSignal, DaoCallContinuation continuation) {
        if (database == null) {
            Object result = continuation.result;
            ResultKt.throwOnFailure(result);
            return result;
        }
        return RoomQueryHelper.perform(database, readOnly != null && readOnly, inTransaction != null && inTransaction, block);
    }
}
