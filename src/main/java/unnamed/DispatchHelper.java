package unnamed;

/** Helpers of dispatched continuations: the no-result marker, and handing blocks to a dispatcher. */
public final class DispatchHelper {
    /** Stored as a continuation's result while it holds none. */
    public static final StreamSpec UNDEFINED = new StreamSpec("UNDEFINED", (byte) 2);

    private DispatchHelper() {
    }

    public static boolean isDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    public static void dispatch(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
