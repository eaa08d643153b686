package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial, which talks to the ad service through
 * {@code remoteService}. No ad service runs here, so there is never an ad to show: show throws,
 * and the caller carries on as it does when an ad fails to show.
 */
public class InterstitialImpl extends InterstitialHolder {

    public RemoteService remoteService;

    @Override
    public void show(Activity activity) {
        throw new IllegalStateException("no interstitial ad is loaded");
    }
}
