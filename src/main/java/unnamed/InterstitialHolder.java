package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's loaded full-screen ad: the one thing the app does with it is show it
 * over an activity. Ads are not rebuilt here (see InterstitialImpl).
 */
public abstract class InterstitialHolder {

    public abstract void show(Activity activity);
}
