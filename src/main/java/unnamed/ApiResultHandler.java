package unnamed;

/**
 * Takes the outcome of a game service request on the main thread (ActionRunnable kinds 8 and 9):
 * its value, or its error code.
 */
public interface ApiResultHandler {

    void onResult(ApiResult response);
}
