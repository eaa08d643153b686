/*
 * Runs a supplier and hands its outcome to a callback, unless a shared cancellation flag is
 * already set when the run starts. The AtomicBoolean is passed in, so any holder of the same
 * instance can cancel the task. The flag is read only once per run, so setting it after the
 * supplier has started does not stop delivery.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A cancellable task that wraps a [ValueSupplier2] and a [ResultCallback].
 * When run, it invokes [ResultCallback.onResult] with the result, or
 * [ResultCallback.onError] if the supplier throws.
 */
public final class CancelableCallbackTask implements Runnable {

    public final byte mode;
    public final AtomicBoolean cancelled;
    public final ResultCallback callback;
    public final ValueSupplier2 supplier;

    public CancelableCallbackTask(AtomicBoolean cancelled, ResultCallback callback, ValueSupplier2 supplier, byte mode) {
        this.mode = mode;
        this.cancelled = cancelled;
        this.callback = callback;
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        byte processId = this.mode;
        ValueSupplier2 valueSupplier = this.supplier;
        ResultCallback resultCallback = this.callback;
        AtomicBoolean cancelled = this.cancelled;
        // The case-0 branch and the default branch do the same steps, so every mode value behaves
        // alike.
        switch (processId) {
            case 0:
                if (!cancelled.get()) {
                    try {
                        Object result = valueSupplier.get();
                        resultCallback.onResult(result);
                    } catch (Throwable error) {
                        resultCallback.onError(error);
                    }
                    return;
                }
                return;
            default:
                if (!cancelled.get()) {
                    try {
                        Object result = valueSupplier.get();
                        resultCallback.onResult(result);
                    } catch (Throwable error) {
                        resultCallback.onError(error);
                    }
                    return;
                }
                return;
        }
    }
}
