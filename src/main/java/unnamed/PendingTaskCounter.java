package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Combines the results of multiple tasks. The result source won't be
 * completed until all underlying tasks are completed. If a failure or
 * cancellation occurs, the result source will be failed or cancelled
 * after all underlying tasks are completed.
 */
public final class PendingTaskCounter implements OnSuccessListener,
        OnFailureListener, OnCanceledListener {
    /**
     * Completion is checked only when a result arrives. It fires once the three counts add up to
     * total, so with total 0 the source is never completed.
     */
    public final int total;
    public final TaskCompletionSource resultSource;
    public final Object lock = new Object();

    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception lastException;
    public boolean cancelled;

    /**
     * Creates a new PendingTaskCounter that completes the given resultSource
     * once {@code total} results have arrived. If a failure and cancellation
     * occur, the failure will take priority.
     */
    public PendingTaskCounter(int total, TaskCompletionSource task) {
        this.total = total;
        this.resultSource = task;
    }

    @Override
    public final void e(Object result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }

    @Override
    public final void h(Exception e) {
        synchronized (lock) {
            failureCount++;
            lastException = e;
            checkCompletion();
        }
    }

    @Override
    public final void s() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    /**
     * Called only while holding lock. A failure outranks cancellation, which outranks success.
     */
    public final void checkCompletion() {
        int sum = successCount + failureCount + cancelCount;
        if (sum == total) {
            if (lastException != null) {
                // Capacity for, e.g., "2 out of 5 underlying tasks failed". Only the last failure
                // is kept as the cause.
                int length = String.valueOf(total).length() + (String.valueOf(failureCount).length() + 8) + 24;
                StringBuilder sb = new StringBuilder(length);
                sb.append(failureCount);
                sb.append(" out of ");
                sb.append(total);
                sb.append(" underlying tasks failed");
                resultSource.q(new ExecutionException(sb.toString(), lastException));
            } else if (cancelled) {
                resultSource.r();
            } else {
                resultSource.o(null);
            }
        }
    }
}
