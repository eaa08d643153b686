package unnamed;

import java.util.concurrent.Callable;

/** Runs a callable for its future and completes the future with what it gives or throws. */
public final class CallableTask extends TaskRunnable3 {
    public final BaseFuture future;
    public final Callable callable;

    public CallableTask(BaseFuture future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    protected void runTask() {
        if (future.isDone()) {
            return;
        }
        try {
            future.set(callable.call());
        } catch (Throwable throwable) {
            future.setException(throwable);
        }
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}
