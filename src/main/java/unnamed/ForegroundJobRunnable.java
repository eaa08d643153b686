package unnamed;

/** Runs one job of the foreground work service with its dispatcher, once. */
public final class ForegroundJobRunnable implements Runnable {
    public final SystemForegroundDispatcher dispatcher;
    public hl3 action;

    public ForegroundJobRunnable(SystemForegroundDispatcher dispatcher, hl3 action) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public void run() {
        hl3 pending = action;
        action = null;
        if (pending != null) {
            pending.a(dispatcher);
        }
    }
}
