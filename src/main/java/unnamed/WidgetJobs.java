package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the home screen widgets' work off the main thread, one job at a time, keeping the
 * broadcast that asked for it alive until the job is done. A job is a Runnable, a Callable or a
 * CollectionPredicate (given the context).
 */
public final class WidgetJobs {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private WidgetJobs() {
    }

    public static void enqueue(BroadcastReceiver receiver, Context context, Object job) {
        BroadcastReceiver.PendingResult pending = receiver.goAsync();
        Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            try {
                if (job instanceof Runnable) {
                    ((Runnable) job).run();
                } else if (job instanceof Callable) {
                    ((Callable<?>) job).call();
                } else if (job instanceof CollectionPredicate) {
                    ((CollectionPredicate) job).invoke(appContext);
                }
            } catch (Exception e) {
                Log.w("WidgetJobs", "widget job failed", e);
            } finally {
                if (pending != null) {
                    pending.finish();
                }
            }
        });
    }
}
