package unnamed;

/**
 * Hears how an ad load ended, under whichever name the ad code uses: it keeps whether an ad
 * loaded, or the failure's code and message, and ends the interstitial's loading state.
 */
public class LoadCallback {
    public volatile boolean loaded;
    public volatile int errorCode = -1;
    public volatile String errorMessage;

    public void onAdLoaded() {
        loaded = true;
        errorCode = -1;
        errorMessage = null;
        InterstitialAds.loading = false;
    }

    public void onLoaded() {
        onAdLoaded();
    }

    public void onAdFailedWithMessage(int code, String message) {
        loaded = false;
        errorCode = code;
        errorMessage = message;
        InterstitialAds.loading = false;
    }

    public void reportLoadError(int code, String message) {
        onAdFailedWithMessage(code, message);
    }

    public void onAdFailed(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void onAdFailedToLoad(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void onFailed(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void notifyFailure(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void onAdFailedWithError(AdLoadError error) {
        onAdFailedToLoadWithError(error);
    }

    public void onAdFailedToLoadWithError(AdLoadError error) {
        onAdFailedWithMessage(error.code, error.message);
    }
}
