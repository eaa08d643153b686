package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A future that runs its listeners on their executors once it is done. */
public class SimpleListenableFuture {
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;

    /** Runs listener on executor when the future is done, at once when it already is. */
    public void f(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    /** Marks the future done and runs the listeners. */
    public void complete() {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
    }
}
