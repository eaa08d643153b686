package unnamed;

/** How coroutine objects are named in messages. */
public final class DebugStrings {
    private DebugStrings() {
    }

    /** A dispatched continuation's own text; anything else as its class name and hash. */
    public static String toDebugString(Object continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        return continuation.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(continuation));
    }
}
