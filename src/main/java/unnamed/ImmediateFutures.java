package unnamed;

/** Futures that are already done. */
public final class ImmediateFutures {
    /** Done, with no value. */
    public static final AsyncResult COMPLETED = new Completed(null);

    private ImmediateFutures() {
    }

    static final class Completed extends FailedFuture implements AsyncResult {
        Completed(Object value) {
            super(value, null);
        }
    }
}
