/*
 * Runnable that carries a TaskRunnable3 target and can record an exclusive owner thread. run()
 * does nothing, and toString delegates to the target.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final TaskRunnable3 target;

    public OwnedRunnable(TaskRunnable3 taskRunnable3) {
        this.target = taskRunnable3;
    }

    public final void setOwner(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.target.toString();
    }
}
