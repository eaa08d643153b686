package unnamed;

/** Told how an ad load went. Part of the ads stand-in. */
public interface AdLoadListener {

    void notifyLoaded();

    void onAdLoaded();

    void onFailure(Object error);

    void onFailedWithCode(int errorCode);

    void onFailedWithMessage(int errorCode, String errorMessage);
}
