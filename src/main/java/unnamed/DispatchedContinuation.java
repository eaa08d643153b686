/*
 * Wraps a continuation so that resuming it goes through a coroutine dispatcher. resumeWith either
 * stores the state in result and hands this object to the dispatcher, or, when no dispatch is
 * needed, resumes the wrapped continuation directly on the current thread's event loop under its
 * thread context. takeState hands the stored state back and resets it, and delegate returns this
 * object itself.
 */
package unnamed;

public final class DispatchedContinuation extends DispatchedTask implements CoroutineStackFrame, Continuation {
    /**
     * The offset of the volatile field is looked up by name when the class loads, so renaming that
     * field makes class initialization fail.
     */
    public static final long stateOffset;
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcher dispatcher;
    public final ContinuationBase continuation;
    public Object result;
    public final Object countContext;

    static {
        try {
            stateOffset = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public DispatchedContinuation(CoroutineDispatcher coroutineDispatcher, ContinuationBase continuation) {
        super(-1);
        this.dispatcher = coroutineDispatcher;
        this.continuation = continuation;
        this.result = DispatchHelper.UNDEFINED;
        this.countContext = ThreadContext.countElements(continuation.getContext());
    }

    @Override
    public final Object takeState() {
        Object obj = this.result;
        // Resetting to UNDEFINED after the read means a stored state is handed out at most once
        // per resume.
        this.result = DispatchHelper.UNDEFINED;
        return obj;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) (Object) this.continuation : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = ResultKt.exceptionOrNull(obj);
        Object state = exception == null ? obj : new CompletedExceptionally(exception, false);
        ContinuationBase continuationBase = this.continuation;
        CoroutineContext context = continuationBase.getContext();
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        if (DispatchHelper.isDispatchNeeded(coroutineDispatcher, context)) {
            // The state is stored before dispatch so it is already in place when takeState reads
            // it.
            this.result = state;
            this.resumeMode = 0;
            DispatchHelper.dispatch(coroutineDispatcher, continuationBase.getContext(), this);
            return;
        }
        EventLoop eventLoop = EventLoopHolder.current();
        // Nested unconfined resumptions are queued on the event loop instead of recursing
        if (eventLoop.useCount >= 4294967296L) {
            this.result = state;
            this.resumeMode = 0;
            eventLoop.dispatchUnconfined(this);
            return;
        }
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = continuationBase.getContext();
            // The thread context is switched only around the inner resume, and the finally
            // restores it even if resumeWith throws.
            Object oldState = ThreadContext.update(context2, this.countContext);
            try {
                continuationBase.resumeWith(obj);
            } finally {
                ThreadContext.restore(context2, oldState);
            }
            // Drain events queued by nested resumes until processUnconfinedEvent reports none
            // left.
            do {
            } while (eventLoop.processUnconfinedEvent());
        } catch (Throwable th) {
            try {
                handleFatalException(th);
            } catch (Throwable th2) {
                // Each exit decrements the use count once: here when handleFatalException itself
                // throws, otherwise after the catch.
                eventLoop.decrementUseCount(true);
                throw th2;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    @Override
    public final Continuation delegate() {
        return this;
    }

    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStrings.toDebugString(this.continuation) + ']';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
