package unnamed;

/**
 * A single-method callback that receives the exception from a failed operation.
 */
public interface ErrorCallback {
    void onError(Exception exception);
}
