package unnamed;

/** Reports an exception that no coroutine caught: to the running thread's uncaught-exception handler. */
public final class CoroutineExceptions {
    private CoroutineExceptions() {
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }
}
