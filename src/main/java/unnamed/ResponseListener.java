package unnamed;

public interface ResponseListener {
    void onComplete(ResponseBody body, RequestInfo requestInfo, Headers headers);
    void onCancel();

    /**
     * onError may throw ResponseException back to whoever delivered the error.
     */
    void onError(int i, SampleBuffer2 browserHttpError) throws ResponseException;

    /** Told the billing service's answer to a request; by default it is ignored. */
    default void onResponse(BillingResult response) {
    }
}
