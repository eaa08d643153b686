package unnamed;

/** A job of the foreground work service, run on the main thread with its dispatcher. */
public interface hl3 {
    void a(SystemForegroundDispatcher dispatcher);
}
