/*
 * Adapts a Handler to Executor. Each command is posted to the handler's queue and runs later on
 * its looper thread, never inline on the caller's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs work on a handler's thread. */
public final class HandlerExecutor implements Executor {
    public final GameStateHolder owner;
    public final Handler handler;

    public HandlerExecutor(GameStateHolder owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
