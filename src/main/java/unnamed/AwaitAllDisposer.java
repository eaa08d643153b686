package unnamed;

/** Removes every handler of an AwaitAll from its job; run when the wait is cancelled. */
public final class AwaitAllDisposer implements Runnable {
    public final AwaitAllHandler[] handlers;

    public AwaitAllDisposer(AwaitAllHandler[] handlers) {
        this.handlers = handlers;
    }

    public void dispose() {
        for (AwaitAllHandler handler : handlers) {
            if (handler.handle != null) {
                handler.handle.run();
            }
        }
    }

    @Override
    public void run() {
        dispose();
    }
}
