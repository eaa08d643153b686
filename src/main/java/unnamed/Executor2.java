/*
 * Each task is handed to the handler's message queue, so it runs later on the handler's thread,
 * not on the caller's.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs tasks on a handler's thread. */
public final class Executor2 implements Executor {

    public final Handler handler;
    public final byte kind;

    public Executor2(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        // post returns false when the handler's looper is quitting and the task would never run,
        // so that case is rejected.
        if (!this.handler.post(task)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
