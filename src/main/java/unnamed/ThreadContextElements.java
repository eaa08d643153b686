package unnamed;

/**
 * The thread-context elements of a coroutine context, swapped in around a resumed continuation.
 * No context of this program carries such elements, so nothing is swapped: c reports a, the
 * "no elements" marker, and restoring is a no-op.
 */
public final class ThreadContextElements {
    public static final Object a = new Object();

    private ThreadContextElements() {
    }

    public static Object c(Object context, Object countOrElement) {
        return a;
    }

    public static void a(Object context, Object oldState) {
    }
}
