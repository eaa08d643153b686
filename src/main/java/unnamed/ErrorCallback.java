package unnamed;

/**
 * A request's callback: its answer (onResult), or the exception it failed with, which a callback
 * takes as onError or as errorCallback (each defaults to the other, so one must be overridden).
 */
public interface ErrorCallback {
    void onResult(Object response);

    default void onError(Exception exception) {
        errorCallback(exception instanceof RequestException ? (RequestException) exception : new RequestException(exception));
    }

    default void errorCallback(RequestException error) {
        onError(error);
    }
}
