package unnamed;

/** Work held by the main screen until it can run, then given a callback for its result. */
public interface CallbackTask {
    void execute(Object callback);
}
