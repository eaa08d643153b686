package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The pending result of an ad request: state holds the error state and value the result once
 * complete is called; listeners run on their executor when it completes, or at once after.
 */
public final class AdRequestTask {
    public Object state;
    public Object value;
    private boolean done;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public void addListener(Runnable listener, Object executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        run(listener, executor);
    }

    public void complete(Object state, Object value) {
        ArrayList<Object[]> pending;
        synchronized (this) {
            this.state = state;
            this.value = value;
            done = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : pending) {
            run((Runnable) entry[0], entry[1]);
        }
    }

    private static void run(Runnable listener, Object executor) {
        if (executor instanceof Executor) {
            ((Executor) executor).execute(listener);
        } else {
            listener.run();
        }
    }
}
