package unnamed;

/**
 * Thread state that a coroutine's context carries while it runs. No context element of this app
 * sets thread state, so a context counts none, and entering and leaving it change nothing.
 */
public final class ThreadContext {
    /** The state left by entering a context that has no thread state to set. */
    public static final StreamSpec NO_ELEMENTS = new StreamSpec("NO_THREAD_ELEMENTS", (byte) 2);

    private ThreadContext() {
    }

    /** How many elements of the context set thread state: none here. */
    public static Object countElements(CoroutineContext context) {
        return 0;
    }

    /** Sets the context's thread state and gives what restore needs to undo it. */
    public static Object update(CoroutineContext context, Object countOrElement) {
        return NO_ELEMENTS;
    }

    public static void restore(CoroutineContext context, Object oldState) {
    }
}
