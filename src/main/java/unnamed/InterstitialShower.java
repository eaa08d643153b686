package unnamed;

import android.content.Context;

/** Shows a loaded interstitial, in immersive mode or not. */
public interface InterstitialShower {
    void s(boolean immersive, Context context, InterstitialShowListener callback) throws InterstitialShowException;
}
