package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Watches background futures whose results nobody waits for, logging a failure under the
 * task's name.
 */
public final class AsyncTaskRunner {

    private AsyncTaskRunner() {
    }

    public static void execute(ListenableFuture future, String name, Executor executor) {
        future.addListener(() -> {
            try {
                future.get();
            } catch (ExecutionException e) {
                AdsLog.logWarningThrowable(name + " failed", e.getCause());
            } catch (Exception e) {
                AdsLog.logWarningThrowable(name + " failed", e);
            }
        }, executor);
    }
}
