package unnamed;

import java.util.concurrent.FutureTask;

/** The future of a PoolRunnable submitted to ResizableThreadPoolExecutor; its result is the work itself. */
public final class PoolFutureTask extends FutureTask<PoolRunnable> {
    public final PoolRunnable work;

    public PoolFutureTask(PoolRunnable work) {
        super(work, work);
        this.work = work;
    }
}
