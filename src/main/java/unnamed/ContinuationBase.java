package unnamed;

/**
 * A suspend function's continuation: a state machine that d resumes. Each resume runs its step
 * (invokeSuspend) and, unless the step suspended again, hands the outcome on to the completion
 * that waits for it (a failure as a ResultFailure). The step is written under one of several
 * names (invokeSuspend, q, resume, continueWith, invokeStep, resumeWith); each default hands on
 * to the next, so a continuation overrides one of them.
 */
public abstract class ContinuationBase implements ResumeWithContinuation, CoroutineStackFrame {
    public final Object completion;
    private final KeyedCoroutineContext context;

    public ContinuationBase(Object completion) {
        this.completion = completion;
        this.context = completion instanceof ScreenContext ? ((ScreenContext) completion).getContext() : null;
    }

    public ContinuationBase(Object completion, CoroutineElement context) {
        this.completion = completion;
        this.context = (KeyedCoroutineContext) context;
    }

    @Override
    public KeyedCoroutineContext getContext() {
        return context;
    }

    /** The continuation that waits for this one, where it is a frame too. */
    @Override
    public CoroutineStackFrame getCallerFrame() {
        return completion instanceof CoroutineStackFrame ? (CoroutineStackFrame) completion : null;
    }

    public Object invokeSuspend(Object result) {
        return q(result);
    }

    public Object q(Object result) {
        return resume(result);
    }

    public Object resume(Object result) {
        return continueWith(result);
    }

    public Object continueWith(Object result) {
        return invokeStep(result);
    }

    public Object invokeStep(Object result) {
        return resumeWith(result);
    }

    /** Resumes this continuation; a continuation that writes its step as resumeWith runs only that step. */
    public Object resumeWith(Object result) {
        d(result);
        return null;
    }

    @Override
    public void d(Object result) {
        ContinuationBase current = this;
        Object value = result;
        while (true) {
            Object outcome;
            try {
                outcome = current.invokeSuspend(value);
                if (outcome == CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable failure) {
                outcome = new ResultFailure(failure);
            }
            Object next = current.completion;
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                value = outcome;
            } else {
                if (next instanceof ResumeWithContinuation) {
                    ((ResumeWithContinuation) next).d(outcome);
                }
                return;
            }
        }
    }
}
