/*
 * Reads a finished future's result and hands it to the callback: onSuccess with the value, or
 * onFailure with the error, one call for each run.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/** Runs when a future is done and hands its result, or its failure, to the callback. */
public final class CompletionRunnable implements Runnable {
    public final byte kind;
    public final ObservableFuture future;
    public final HomeCallback callback;

    public CompletionRunnable(ObservableFuture future, HomeCallback callback, byte kind) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            // The future wraps the task's own failure, so its cause is passed on; the wrapper
            // itself is passed only when it has no cause.
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
