package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Stand-in for the ad consent SDK's consent information: consent is never asked for, so a request
 * only tells the callback that the information is up to date; the success and failure listeners
 * (which would show a consent form or report a failure) are not called.
 */
public final class ConsentInfoClient {
    public boolean canRequestAds;

    public void requestConsentInfo(MainActivity activity, ConsentCallback callback, ClickCallback onSuccess, TaggedWrapper2 onFailure) {
        callback.onConsentInfoUpdated();
    }
}
