package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Collects what a list of futures give: each one that completes is delivered by its index, and
 * finish runs once all are done. When all must succeed, the first failure ends the collection
 * with a FailureWrapper as the result.
 */
public abstract class ListAggregateBase {
    public final NullableValueSource futures;
    public final boolean allMustSucceed;
    public final boolean collectsValues;
    /** The collected result once complete. */
    public Object result;
    public boolean done;
    private int remaining;

    public ListAggregateBase(NullableValueSource futures, boolean allMustSucceed, boolean collectsValues) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
    }

    public abstract void clearState(int mask);

    public abstract void setSlot(int index, Object value);

    public abstract void finish();

    /** Waits for every future; each one's completion comes back through a UiTask to deliver. */
    public final void initialize() {
        int size = futures.size();
        synchronized (this) {
            remaining = size;
        }
        if (size == 0) {
            finish();
            return;
        }
        for (int i = 0; i < size; i++) {
            AdsListenableFuture future = (AdsListenableFuture) futures.get(i);
            future.addListener(new UiTask(this, i, future, (byte) 10), Runnable::run);
        }
    }

    /** Takes the value of the future at index, which has completed. */
    public final void deliver(int index, AdsListenableFuture future) {
        try {
            Object value = future.get();
            if (collectsValues) {
                setSlot(index, value);
            }
        } catch (ExecutionException e) {
            if (allMustSucceed) {
                clearState(0);
                complete(new FailureWrapper(e.getCause()));
                return;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean last;
        synchronized (this) {
            last = --remaining == 0;
        }
        if (last) {
            finish();
        }
    }

    /** Sets the result unless one is set already; false when it was. */
    public final synchronized boolean complete(Object value) {
        if (done) {
            return false;
        }
        done = true;
        result = value;
        return true;
    }
}
