package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for a renamed ads SDK futures helper: i runs a callable on an executor and gives its future. */
public final class SignalFutures {
    private SignalFutures() {
    }

    public static AdsListenableFuture i(Callable callable, Executor executor) {
        BaseTaskSubclass task = new BaseTaskSubclass();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Throwable e) {
                task.delegate.setException(e);
            }
        });
        return task;
    }
}
