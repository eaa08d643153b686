package unnamed;

/**
 * Reports, on the UI thread, that a desktop item could not be stored: the byte is the failure code
 * (0 database closed, 1 other error, 2 no data store, 3 nothing stored for the page, 4 missing
 * data).
 */
public final class HomeAddResultTask implements Runnable {

    public final BoundAction action;
    public final byte code;

    public HomeAddResultTask(BoundAction action, byte code) {
        this.action = action;
        this.code = code;
    }

    @Override
    public final void run() {
        action.finishAction(code, false);
    }
}
