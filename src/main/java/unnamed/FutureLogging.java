package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Logs the failure of a future once it is done. */
public final class FutureLogging {
    private FutureLogging() {
    }

    /** When the future fails, its failure is logged under the name, from the executor. */
    public static void logFailures(Object future, String name, Executor executor) {
        if (!(future instanceof ListenableFuture)) {
            return;
        }
        ListenableFuture listenable = (ListenableFuture) future;
        listenable.addListener(() -> {
            try {
                ((Future) listenable).get();
            } catch (Throwable t) {
                Log.e("FutureLogging", name + " failed", t);
            }
        }, executor);
    }
}
