package unnamed;

/** Told how an ad load went. Part of the ads stand-in. */
public interface AdLoadListener {

    void notifyLoaded();

    void onAdLoaded();

    void onFailure(Object error);

    void onFailedWithCode(int errorCode);

    void onFailedWithMessage(int errorCode, String errorMessage);

    /** A failed load with its request's error; by default told as onFailure. */
    default void onAdFailedToLoad(RequestError error) {
        onFailure(error);
    }
}
