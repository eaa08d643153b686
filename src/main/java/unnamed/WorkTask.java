package unnamed;

/**
 * One request for a load: the work it runs, the gate checked before it is delivered, the locks
 * that order delivery, and its state. onStateChanged and deliver hand it the load's outcome;
 * onSizeReady gives it the size of the view it loads for.
 */
public class WorkTask {

    /** Fails when the request may no longer be delivered to. */
    public interface Gate {
        void check();
    }

    public final Object lock = new Object();
    public final Object monitor = lock;
    public Runnable runner;
    public Gate gate;
    public Object state;
    public Object resource;
    public int width;
    public int height;

    public void onStateChanged(Object newState, int status) {
        this.state = newState;
    }

    public void deliver(WorkStateHolder.Pool pool, Object newState) {
        pool.acquire();
        this.resource = pool.resource;
        this.state = newState;
    }

    public void onSizeReady(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
