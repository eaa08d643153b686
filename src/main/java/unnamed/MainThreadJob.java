package unnamed;

/** A job of the foreground work service, run on the main thread with its dispatcher. */
public interface MainThreadJob {
    void a(SystemForegroundDispatcher dispatcher);
}
