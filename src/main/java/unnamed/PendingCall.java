package unnamed;

/** A call waiting for its result; finish gives it (null when the call was cancelled). */
public interface PendingCall {
    void finish(Object result);
}
