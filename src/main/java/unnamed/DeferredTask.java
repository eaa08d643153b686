package unnamed;

/** Work handed to another thread to run later. */
public interface DeferredTask {
    void execute();
}
