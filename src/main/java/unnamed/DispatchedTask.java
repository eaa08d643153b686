/*
 * Base for runnable tasks that resume a coroutine continuation on a dispatcher. run casts delegate
 * to a DispatchedContinuation, installs the continuation's thread context, reads the stored state
 * with takeState and resumes with a cancellation, an exceptional or a successful result.
 * Subclasses supply delegate and resumeWith and may override getExceptionalResult,
 * getSuccessfulResult and onCancellation. Failures while resuming go to the coroutine exception
 * handler of the delegate's context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TimedTask {
    public int resumeMode;

    /**
     * Controls cancellation checks in run: only modes 1 and 2 consult the Job before resuming a
     * successful state.
     */
    public DispatchedTask(int resumeMode) {
        super(false, 0L);
        this.resumeMode = resumeMode;
    }

    public abstract Continuation delegate();

    /** Resumes the waiting continuation with a result. */
    public abstract void resumeWith(Object result);

    /**
     * Hook called with the job's CancellationException just before the continuation is resumed
     * with it; it does nothing by default.
     */
    public void onCancellation(CancellationException cancellationException) {
     }


    /**
     * Returns the cause when the state is a CompletedExceptionally and null otherwise, including
     * for a null state.
     */
    public Throwable getExceptionalResult(Object obj) {
        CompletedExceptionally completedExceptionally;
        if (obj instanceof CompletedExceptionally) {
            completedExceptionally = (CompletedExceptionally) obj;
        } else {
            completedExceptionally = null;
        }
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public final void handleFatalException(Throwable th) {
        CoroutinesFatalException fatal = new CoroutinesFatalException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        CoroutineExceptions.handleCoroutineException(delegate().getContext(), fatal);
    }

    /**
     * Reads, as a volatile access through Unsafe, the object stored in this instance at
     * ToolPresenter.stateOffset.
     */
    public Object takeState() {
        return UnsafeAccess.UNSAFE.getObjectVolatile(this, ToolPresenter.stateOffset);
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScopeHandle enter;
        try {
            Continuation delegate = delegate();
            // delegate must return a DispatchedContinuation; any other type throws
            // ClassCastException, which the outer catch treats as fatal.
            DispatchedContinuation fusableContinuation = (DispatchedContinuation) delegate;
            ContinuationBase continuation = fusableContinuation.continuation;
            Object obj = fusableContinuation.countContext;
            CoroutineElement context = continuation.getContext();
            Object threadState = ThreadContext.update(context, obj);
            StreamSpec streamSpec = ThreadContext.NO_ELEMENTS;
            // A scope is entered only when ThreadContext.update returned something other than
            // NO_ELEMENTS; otherwise enter stays null.
            if (threadState != streamSpec) {
                enter = UndispatchedScopes.enter(continuation, context, threadState);
            } else {
                enter = null;
            }
            try {
                CoroutineElement context2 = continuation.getContext();
                Object takeState = takeState();
                Throwable exceptionalResult = getExceptionalResult(takeState);
                Job job = null;
                if (exceptionalResult == null) {
                    int i = this.resumeMode;
                    boolean z;
                    // A successful state in mode 1 or 2 still checks the Job, so an inactive job
                    // turns the resume into a cancellation.
                    if (i == 1 || i == 2) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        job = (Job) context2.get(JobKey.KEY);
                    }
                }
                // Order matters: an inactive job wins over the stored result, then an exceptional
                // state, then success; in mode 0 the Job is never read.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation.resumeWith(ResultKt.failure(cancellationException));
                } else if (exceptionalResult != null) {
                    continuation.resumeWith(new ResultFailure(exceptionalResult));
                } else {
                    continuation.resumeWith(getSuccessfulResult(takeState));
                }
            } finally {
                // The previous thread context is restored when no scope was entered or when the
                // entered scope reports isUndispatched.
                if (enter == null || enter.isUndispatched()) {
                    ThreadContext.restore(context, threadState);
                }
            }
        } catch (DispatchFailure failure) {
            // DispatchFailure is unwrapped to its cause, while any other throwable is wrapped in a
            // CoroutinesFatalException.
            CoroutineExceptions.handleCoroutineException(delegate().getContext(), failure.cause);
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }
}
