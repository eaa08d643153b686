package unnamed;

import android.os.RemoteException;

/**
 * Hears how an ad load ended, under whichever name the ad code uses: it keeps whether an ad
 * loaded, or the failure's code and message, and ends the interstitial's loading state.
 */
public class LoadCallback {
    public volatile boolean loaded;
    public volatile int errorCode = -1;
    public volatile String errorMessage;

    /** Like a remote listener, the load call of the ad adapters' code may throw RemoteException. */
    public void onAdLoaded() throws RemoteException {
        onLoaded();
    }

    public void onLoaded() {
        loaded = true;
        errorCode = -1;
        errorMessage = null;
        InterstitialAds.loading = false;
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

    public void onAdFailedToLoad(int code) throws RemoteException {
        onAdFailedWithMessage(code, null);
    }

    public void onFailed(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void notifyFailure(int code) {
        onAdFailedWithMessage(code, null);
    }

    public void onAdFailedWithError(AdLoadError error) throws RemoteException {
        onAdFailedToLoadWithError(error);
    }

    public void setLoadError(AdLoadError error) throws RemoteException {
        onAdFailedToLoadWithError(error);
    }

    /** Like a remote listener, the error-object calls may throw RemoteException. */
    public void onAdFailedToLoadWithError(AdLoadError error) throws RemoteException {
        onAdFailedWithMessage(error.code, error.message);
    }
}
