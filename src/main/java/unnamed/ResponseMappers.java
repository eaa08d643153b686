package unnamed;

import java.util.concurrent.ExecutionException;

/** The steps of a response chain that need no state. */
public final class ResponseMappers {
    /** A failure wrapped in an ExecutionException fails the next step with its cause. */
    public static final CollectionPredicate UNWRAP_CAUSE = failure -> RoomQueryHelper.failedFuture(
            failure instanceof ExecutionException && ((Throwable) failure).getCause() != null ? ((Throwable) failure).getCause() : (Throwable) failure);
    /** The loaded response is passed on as it is. */
    public static final CollectionPredicate PARSE = RoomQueryHelper::completedFuture;

    private ResponseMappers() {
    }
}
