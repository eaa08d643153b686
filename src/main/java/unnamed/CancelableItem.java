package unnamed;

/** A piece of work of a call that may be cancelled: execute runs it and tells how it went. */
public interface CancelableItem {
    TaskResult execute() throws Exception;

    void cancel();
}
