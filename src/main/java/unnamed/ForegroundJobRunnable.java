package unnamed;

/** Runs one job of the foreground work service with its dispatcher, once. */
public final class ForegroundJobRunnable implements Runnable {
    public final SystemForegroundDispatcher dispatcher;
    public MainThreadJob action;

    public ForegroundJobRunnable(SystemForegroundDispatcher dispatcher, MainThreadJob action) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public void run() {
        MainThreadJob pending = action;
        action = null;
        if (pending != null) {
            pending.a(dispatcher);
        }
    }
}
