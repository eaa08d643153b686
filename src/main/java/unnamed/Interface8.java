package unnamed;

/**
 * Receives the outcome of a future or an event. set and setException are the names a future
 * listener calls; they pass the value or failure on to notifyResult and notifyError.
 */
public interface Interface8 {

    void notifyResult(Object result);

    void notifyError(Throwable throwable);

    void handleEvent(Object event);

    default void set(Object value) {
        notifyResult(value);
    }

    default void setException(Throwable throwable) {
        notifyError(throwable);
    }
}
