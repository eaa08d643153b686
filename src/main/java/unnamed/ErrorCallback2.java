package unnamed;

/** Receives a request's successful result. */
public interface ErrorCallback2 {
    default void onSuccess(Object result) {
        onResult(result);
    }

    default void onResult(Object result) {
    }
}
